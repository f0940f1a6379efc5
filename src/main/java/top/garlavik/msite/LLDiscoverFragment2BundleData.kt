/*
 * Passes a list of LLPostData plus a city code and three integer settings between Android
 * components as a Parcelable. writeToParcel writes the list size, then each post, then citycode,
 * posttype, sorttype and entryindex. createFromParcel must read them back in exactly that order,
 * because a Parcel holds no field names and any mismatch shifts every later value.
 */
package top.garlavik.msite

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import top.garlavik.msite.web.LLPostData

data class LLDiscoverFragment2BundleData(val pds: List<LLPostData>, val citycode: String,
                                         val posttype: Int, val sorttype: Int, val entryindex: Int): Parcelable {
    companion object CREATOR : Parcelable.Creator<LLDiscoverFragment2BundleData> {
        override fun createFromParcel(parcel: Parcel): LLDiscoverFragment2BundleData {

            // The count written first tells how many posts follow, and a count of 0 yields an
            // empty list.
            val count = parcel.readInt()
            val pds : MutableList<LLPostData> = mutableListOf<LLPostData>()
            for (i in 0 until count) {
                val pd = parcelableCreator<LLPostData>().createFromParcel(parcel)
                pds.add(pd)
            }
            val citycode = parcel.readString()!!
            val posttype = parcel.readInt()
            val sorttype = parcel.readInt()
            val entryindex = parcel.readInt()


            return LLDiscoverFragment2BundleData(pds, citycode, posttype, sorttype, entryindex)
        }

        override fun newArray(size: Int): Array<LLDiscoverFragment2BundleData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(pds.size)
        for (pd in pds) {
            // Each post writes itself inline with no length marker, so the reader's creator must
            // consume exactly these bytes.
            pd.writeToParcel(parcel, flags)
        }

        parcel.writeString(citycode)
        parcel.writeInt(posttype)
        parcel.writeInt(sorttype)
        parcel.writeInt(entryindex)

    }

}
