/*
 * Mutable data holder pairing ilikedid, a Long, with likeC, an Int.
 */
package top.garlavik.msite.web

data class cacheLikeRecord(var ilikedid: Long,var likeC:Int)
