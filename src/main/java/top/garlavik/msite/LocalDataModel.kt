/*
 * Holds one local record (user, city and area codes, order type, complaint target, photo paths and
 * a map of photo data) and carries it between Android components as a Parcelable. writeToParcel
 * and createFromParcel walk the fields in the same fixed order, so any new field must be added at
 * the same position in both.
 */
package top.garlavik.msite

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import top.garlavik.msite.LLComplaintFragment.ComplaintTargetType

data class LocalDataModel (
    var mid: Long = 0,
    var username: String = "",
    var cityname: String = "",
    var adcode: String = "",
    var adname: String = "",
    var ordertype: Int = 0,
    var generalstring: String = "",
    var generalint: Int = 0,
    var searchcitytag: String = "",
    var time: String = "",
    var complainttype: ComplaintTargetType = ComplaintTargetType.USER,
    var photopaths: MutableList<String>? = null,
    var datamap: MutableMap<String, PhotoDataModel> = mutableMapOf()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(mid)
            it.writeString(username)
            it.writeString(cityname)
            it.writeString(adcode)
            it.writeString(adname)
            it.writeInt(ordertype)
            it.writeString(generalstring)
            it.writeInt(generalint)
            it.writeString(searchcitytag)
            it.writeString(time)
            // The enum travels as its name; valueOf on the read side throws if no constant has
            // that name.
            it.writeString(complainttype.name)
            // A null list is written as a marker and read back as null by createStringArrayList.
            it.writeStringList(photopaths)
            // The map is written as a count followed by key/value pairs, each PhotoDataModel
            // flattened inline by its own writeToParcel.
            it.writeInt(datamap.size)
            for (entry in datamap) {
                it.writeString(entry.key)
                entry.value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<LocalDataModel> {

        override fun createFromParcel(parcel: Parcel): LocalDataModel {
            parcel.let {
                return LocalDataModel(
                    it.readLong(),
                    it.readString()!!,
                    it.readString()!!,
                    it.readString()!!,
                    it.readString()!!,
                    it.readInt(),
                    it.readString()!!,
                    it.readInt(),
                    it.readString()!!,
                    it.readString()!!,
                    ComplaintTargetType.valueOf(it.readString()!!),
                    it.createStringArrayList(),
                    mutableMapOf<String, PhotoDataModel>().apply {
                        // The count is read once, so a size of 2 runs i=0..1 and a size of 0 gives
                        // the empty range 0..-1 and reads nothing.
                        for (i in 0..it.readInt()-1)
                            put(it.readString()!!, parcelableCreator<PhotoDataModel>().createFromParcel(parcel))

                    }
                )
            }
        }

        /**
         * The slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<LocalDataModel?> {
            return arrayOfNulls(size)
        }

    }
}
