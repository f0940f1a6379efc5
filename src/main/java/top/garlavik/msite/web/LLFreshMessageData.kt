/*
 * Holds one message record (two Long ids and its text) and implements Parcelable by hand, so
 * Android can pass it between components inside a Parcel.
 */
package top.garlavik.msite.web

import android.os.Parcel
import android.os.Parcelable

data class LLFreshMessageData (
        var smsid: Long,
        var userid: Long,
        var messages: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(smsid)
        out.writeLong(userid)
        out.writeString(messages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LLFreshMessageData> = object : Parcelable.Creator<LLFreshMessageData> {
            // Reads fields in the order writeToParcel wrote them (smsid, userid, messages);
            // changing either order scrambles the values, and a null string fails the !! check.
            override fun createFromParcel(parcel: Parcel): LLFreshMessageData {
                return LLFreshMessageData(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LLFreshMessageData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
