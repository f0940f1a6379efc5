/*
 * System message with its user, text, resource id and image, made Parcelable.
 */
package top.garlavik.msite.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcel code, so UserDataModel must be parcelable too.
 */
@Parcelize
data class LLSystemMessageData(
    val udm: UserDataModel,//用户信息
    var content: String,//消息内容
    var dataid: Long,//资源Id
    var contentimage: String//内容图片
) : Parcelable
