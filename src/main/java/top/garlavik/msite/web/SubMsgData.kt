/*
 * Carries one message's type, sender, post id, content and snowflake id, plus fimg.
 */
package top.garlavik.msite.web

data class SubMsgData(val type:Int, val sender:Long, val sendername:String, val postid:Long, val content:String, val snowflakeid: Long, var fimg:String = "")
