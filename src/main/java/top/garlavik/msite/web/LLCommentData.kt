package top.garlavik.msite.web

/**
 * In resolveLLCommentJson, time is derived from commentid as a snowflake id.
 */
data class LLCommentData(
    var commentid: Long = 0L,
    var user: UserDataModel = UserDataModel(),
    var content: String = "",
    var time: String = ""
)
