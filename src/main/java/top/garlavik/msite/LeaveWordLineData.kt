/*
 * Holds one leave-word line: sender id, editable content, record id and time string.
 */
package top.garlavik.msite

data class LeaveWordLineData(
    val sender: Long,
    var content: String,
    val idrecord: Long,
    val timestr: String
)
