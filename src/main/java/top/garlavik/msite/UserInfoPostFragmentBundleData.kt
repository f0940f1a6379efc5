/*
 * A Parcelable value bundling posts, a user model, an entry index and a search type, with word
 * defaulting to empty; @Parcelize generates the Parcel code.
 */
package top.garlavik.msite

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.UserDataModel

@Parcelize
data class UserInfoPostFragmentBundleData(val pds:List<LLPostData>,val udm: UserDataModel,val entryindex:Int,val searchtype:Int,var word:String=""):Parcelable
