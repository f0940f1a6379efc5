/*
 * Mutable holder pairing a user's name with an avatar string.
 */
package top.garlavik.msite.web

data class BaseUserData(
    var name: String,
    var avatar: String
)
