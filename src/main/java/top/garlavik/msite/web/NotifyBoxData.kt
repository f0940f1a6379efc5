/*
 * Mutable holder for announcement pairs, leave-word lines by key, and a deadline value.
 */
package top.garlavik.msite.web

import top.garlavik.msite.LeaveWordLineData

data class NotifyBoxData(
    var announcementBox: MutableList<Pair<String, String>> = mutableListOf(),
    var leavewordlineBox: MutableMap<String, List<LeaveWordLineData>>? = mutableMapOf(),
    var leaveworddeadline: Long = 0L
)
