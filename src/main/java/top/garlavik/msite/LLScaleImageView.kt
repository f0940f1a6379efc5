/*
 * Extends the zoomable subsampling image view so it can report the currently visible part of the
 * image as a rectangle in source pixels, and later turn such a rectangle into a rotated, cropped
 * bitmap. clipState converts the view's corners to source coordinates and clamps them to the
 * image. clipSIVToBitmap scales that rectangle to the bitmap it loads, then rotates, crops and
 * limits it on the Default dispatcher. setScaleFit and setScaleFill set the minimum zoom so the
 * image either fits inside the view or covers it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class LLScaleImageView : SubsamplingScaleImageView {

    @JvmOverloads
    constructor(context: Context, attr:AttributeSet? = null):super(context, attr)

    var imagepath = ""

    data class ClipState(val cameraX:Int, val cameraY:Int, val cameraW:Int, val cameraH:Int, val orientation:Int)

    companion object{

        /**
         * The pair's second value scales source coordinates to the loaded bitmap; for example,
         * cameraX 800 with a factor of 0.5 gives a crop x of 400. A null bitmap in the pair throws
         * at the assertion.
         */
        suspend fun clipSIVToBitmap(context:Context, ipath:String, cs:ClipState) : Bitmap {
            val pair = getMaxEditBitmap(context, ipath)
            var bmp = pair.first!!
            val ifs = pair.second
            val mw = bmp.width
            val mh = bmp.height
            printInfo("maxw maxh $mw $mh")
            printInfo("XYWH ${cs.cameraX} ${cs.cameraY} ${cs.cameraW} ${cs.cameraH} ${cs.orientation}")
            val scaledx = floor(cs.cameraX * ifs).toInt()// 裁剪区域的 矫正 x
            val scaledy = floor(cs.cameraY * ifs).toInt()// 裁剪区域的 矫正 y
            val scaledw = floor(cs.cameraW * ifs).toInt()// 裁剪区域的 矫正 w
            val scaledh = floor(cs.cameraH * ifs).toInt()// 裁剪区域的 矫正 h
            val matrix = Matrix()
            matrix.setRotate(cs.orientation.toFloat())
            printInfo("set rotated")
            withContext(Dispatchers.Default) {
                printInfo("111")
                // Rotation happens before cropping, so the rectangle is read in the rotated
                // image's axes, which matches the swapped bounds clipState uses for 90 and 270.
                bmp = Bitmap.createBitmap(bmp, 0, 0, mw, mh, matrix, false)
                printInfo("222 $bmp $scaledx, $scaledy, $scaledw, $scaledh")
                bmp = Bitmap.createBitmap(bmp, scaledx, scaledy, scaledw, scaledh )
                printInfo("333")
                bmp = getLimitBitmap(bmp)
                printInfo("444")
            }
            printInfo("clip siv to bitmap ${bmp.width} ${bmp.height}")
            return bmp
        }
    }

    val clipState: ClipState? get() {

        val leftTop: PointF = viewToSourceCoord(0f, 0f) ?: return null
        val rightBottom: PointF = viewToSourceCoord(width.toFloat(), height.toFloat()) ?: return null
        printInfo("vp (${leftTop.x},${leftTop.y},${rightBottom.x},${rightBottom.y})")
        val lx = if(leftTop.x >= 0) leftTop.x.toInt() else 0
        val ly = if(leftTop.y >= 0) leftTop.y.toInt() else 0
        var rbmax = this.sWidth to this.sHeight
        // At 90 or 270 degrees the shown image is turned, so width and height swap for the clamp.
        if(orientation == 90 || orientation == 270){
            rbmax = sHeight to sWidth
        }
        printInfo("rbmax -> ${rbmax}")
        // rb 可能超出图片范围 故要进行判断
        val rx = if(rightBottom.x<=rbmax.first) rightBottom.x.toInt() else rbmax.first
        val ry = if(rightBottom.y<=rbmax.second) rightBottom.y.toInt() else rbmax.second
        return ClipState(cameraX = lx, cameraY = ly, cameraW = (rx - lx), cameraH = (ry - ly), orientation)
    }

    fun setScaleFit(){
        setMinimumScaleType(SCALE_TYPE_CUSTOM)
        val sw = if(orientation == 0 || orientation == 180) sWidth else sHeight
        val sh = if(orientation == 0 || orientation == 180) sHeight else sWidth
        setMinScale(min((width.toFloat()/sw), (height.toFloat()/sh)))
        setMaxScale(2.5f * minScale)
    }
    fun setScaleFill(){
        setMinimumScaleType(SCALE_TYPE_CUSTOM)
        val sw = if(orientation == 0 || orientation == 180) sWidth else sHeight
        val sh = if(orientation == 0 || orientation == 180) sHeight else sWidth
        printInfo("sw sh $sw $sh")
        val s0 = (width.toFloat()/sw)
        val s1 = (height.toFloat()/sh)
        printInfo("s0 s1 $s0 $s1")
        // The larger ratio makes the image cover the view. For example, a 1080x1920 view and a
        // 4000x3000 image give 0.27 and 0.64, so 0.64 is used here, while setScaleFit picks 0.27.
        setMinScale(max(s0, s1))
        setMaxScale(2.5f * minScale)
        printInfo("min scale $minScale $sw $sh")
    }
}
