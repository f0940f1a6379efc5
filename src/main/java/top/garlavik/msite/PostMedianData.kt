/*
 * Pairs post data with a showindex, defaulting to a fresh LLPostData and zero.
 */
package top.garlavik.msite

import top.garlavik.msite.web.LLPostData

data class PostMedianData(var pd: LLPostData = LLPostData(), var showindex: Int = 0)
