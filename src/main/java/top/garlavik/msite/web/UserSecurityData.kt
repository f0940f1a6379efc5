/*
 * Mutable data holder grouping a user's Long userid with uuid, name and avatar strings.
 */
package top.garlavik.msite.web

data class UserSecurityData(
    var userid: Long, var uuid: String, var name: String, var avatar: String
)
