/*
 * Holds six read-only values for one entry: sender, content, record id, timestamp, post id and
 * post image URL.
 */
package top.garlavik.msite

open class LeaveWordBoxData(  val sender       :Long,
                              val content      :String,
                              val idrecord     :Long,
                              val timestamp    :Long,
                              val postid       :Long,
                              val postimgurl   :String,) {
}
