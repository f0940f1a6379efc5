/*
 * Holds a user's profile fields and an optional avatar bitmap, and implements Parcelable so an
 * instance can be flattened into a Parcel and rebuilt through CREATOR.
 */
package top.garlavik.msite.web

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class UserDataModel(var userid: Long = 0L, var username: String = "", var avatar: String = "default", var sex: Int = 0, var city: String = "", var cityadname: String = "", var cityadcode: String = "441302", var userintroduction: String = "", var avatarbmp: Bitmap? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userid)
        out.writeString(username)
        out.writeString(avatar)
        out.writeInt(sex)
        out.writeString(city)
        out.writeString(cityadname)
        out.writeString(cityadcode)
        out.writeString(userintroduction)
        // A null avatarbmp is written as a null marker and comes back as null.
        out.writeParcelable(avatarbmp, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDataModel> {
            override fun createFromParcel(parcel: Parcel): UserDataModel {
                // Each string is asserted non-null with !!, so a Parcel holding a null string
                // throws here.
                return UserDataModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(UserDataModel::class.java.classLoader)
                )
            }

            // Returns an array of nulls for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<UserDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
