/*
 * Sorts LeaveWordBoxData by descending idrecord; swapping the operands puts 9 before 4.
 */
package top.garlavik.msite

internal class LeaveWordBoxIdrecordComparator : Comparator<LeaveWordBoxData> {
    override fun compare(o1: LeaveWordBoxData, o2: LeaveWordBoxData): Int {
        return o2.idrecord.compareTo(o1.idrecord)
    }
}
