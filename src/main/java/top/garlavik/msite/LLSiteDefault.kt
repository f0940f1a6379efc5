package top.garlavik.msite

const val APP_PRIVACY = "https://www.site.example/protocol/msite-privacy.html"

const val USER_RULE_URL = "https://www.site.example/protocol/user-rule.html"

//https wss
const val OSSURL = "https://oss.site.example"
const val WSSURL = "wss://api.site.example"

//app versions
var CLIENT_VERSION = ""
/**
 * Mutable globals. Readers see whatever value was last assigned.
 */
var WEB_VERSION = ""
