package top.garlavik.msite

const val APP_PRIVACY = "https://www.site.example/protocol/msite-privacy.html"

const val USER_RULE_URL = "https://www.site.example/protocol/user-rule.html"

//https wss
const val OSSURL = "https://oss.site.example"
val WSSURL: String = System.getProperty("msite.wssurl") ?: "wss://api.site.example"
val SITEURL: String = System.getProperty("msite.siteurl") ?: "https://www.site.example"
//image hosts that urlChangeTest puts before the names the backend sends
val OSSIMGURL: String = System.getProperty("msite.ossimgurl") ?: "https://oss.site-a.example/"
val MEDIAURL: String = System.getProperty("msite.mediaurl") ?: "https://media.site-b.example/"

//app versions
var CLIENT_VERSION = ""
/**
 * Mutable globals. Readers see whatever value was last assigned.
 */
var WEB_VERSION = ""
