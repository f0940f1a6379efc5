/*
 * Parcelable record of a view's rotation, scale, size and left/top offset, plus an optional
 * bitmap; the numbers default to zero.
 */
package top.garlavik.msite

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoDataModel(var rotation: Float = 0f, var scale: Float = 0f,
                          var viewwidth: Int = 0, var viewheight: Int = 0,
                          var left: Int = 0, var top: Int = 0, var bmp: Bitmap? = null) : Parcelable
