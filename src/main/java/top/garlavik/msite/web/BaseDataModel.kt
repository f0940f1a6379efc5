/*
 * Mutable data class holding a user's id, uuid, name, avatar and phone, two city codes, the last
 * box, message and login values, a few flags, and three Long-keyed maps caching like records,
 * edited post text and BaseUserData.
 */
package top.garlavik.msite.web

data class BaseDataModel (
    var myid: Long = 0,
    var myuuid: String = "",
    var myavatar: String ="",
    var myname:String = "",
    var cellphone: String = "",
    var currentcityadcode: String = "0",
    var releasecity : String = "0",
    var followaltered: Boolean = false,
    var lastBoxid: Long = 0,
    var lastMSGid : Long = 0,
    var lastLogin: Long = 0,
    var switch: Int = 0,
    var adDistance: Int = 0,
    val cachelikerecords : MutableMap<Long, cacheLikeRecord> = mutableMapOf(),
    val cacheeditedPost: MutableMap<Long, String> = mutableMapOf(),
    val cacheBaseUser : MutableMap<Long, BaseUserData> = mutableMapOf(),
)
