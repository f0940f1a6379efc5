/*
 * Bundles a UserDataModel with follow, gag and friend flags and its per-user counts.
 */
package top.garlavik.msite.web

data class TopData(val udm:UserDataModel, var ifollow: Boolean, var igag: Boolean, val fanscount: Int, var friendcount: Int, val favourcount: Int, val postcount: Int, val userimpresscount: Int, val userfollowcount: Int, val belikecount: Int, var isFriend: Boolean)
