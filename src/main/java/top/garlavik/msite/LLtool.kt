/*
 * Gathers stand-alone Android helpers for version checks, text width, hashing and hex, time and
 * snowflake-id conversion, unit and window measures, system bar control, and image loading. Images
 * go from a path or content URI through getLocalPhotoFileSize and getMaxEditBitmap, which size the
 * decode with calculateScale against getGLESTextureLimit, then through clipOriginBitmap and
 * getLimitBitmap, and end as WebP bytes. Apart from constants, the one top-level value is
 * theLocationHelper. Many functions come as a plain function plus an extension that forwards to
 * it.
 */
package top.garlavik.msite

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun isAndroid10Q() : Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
fun isAndroid11R() : Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
fun isAndroid12S() : Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

/**
 * The JvmName keeps this extension's JVM signature apart from the top-level function below, which
 * has the same parameters once the receiver becomes the first argument; the same holds for every
 * JvmName pair here.
 */
@JvmName("isOverLengthOf") fun String.isOverLength(length : Int = 16) : Boolean = isOverLength(this, length)
fun isOverLength(ss : String, length : Int = 16) : Boolean {
    // Characters outside this set count twice and the rest once, e.g. "ab中文" keeps "ab", so total
    // = 2*2 + 2 = 6, which is not over 16.
    val s = ss.replace(Regex("[^0-9A-Za-z_`~]"), "")

    var total = 0
    total += (ss.length - s.length) * 2
    total += s.length

    return total > length
}

const val MAX_RATIO = 16f/9f
/**
 * Pixel limit for a bitmap's shorter side in getLimitBitmap, further capped by the GL texture
 * limit inside calculateScale.
 */
const val MAX_UPLOAD_SIZE = 900.0f



@JvmName("toMD5HexOf") fun ByteArray.toMD5Hex() : String = toMD5Hex(this)
/**
 * An MD5 digest is 16 bytes, so the result is always 32 uppercase hex characters.
 */
fun toMD5Hex(bytes: ByteArray) : String {
    val md = MessageDigest.getInstance("MD5")
    md.update(bytes)
    val digest = md.digest()
    return bytesToHex(digest)
}

@Throws(NoSuchAlgorithmException::class)
fun toSHAHex(bytes: ByteArray) : String {
    // The Java provider name "SHA" resolves to SHA-1, giving 20 bytes and 40 hex characters;
    // getAppSign relies on this.
    val md = MessageDigest.getInstance("SHA")
    md.update(bytes)
    val digest = md.digest()
    return bytesToHex(digest)
}

fun bytesToHex(bytes: ByteArray):String {
    val HEX_ARRAY = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    val hexChars = CharArray(bytes.size * 2)
    for (j in bytes.indices) {
        // Bytes are signed, so masking maps -1 to 255, which becomes "FF" rather than a negative
        // index.
        val v = bytes[j].toInt() and 0xFF
        hexChars[j * 2] = HEX_ARRAY[v ushr 4]
        hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars)
}

/**
 * Four bytes in the requested order, e.g. 1 gives [0,0,0,1] big-endian and [1,0,0,0]
 * little-endian.
 */
fun Int.toByteArray(order: ByteOrder): ByteArray
{
    val buf = ByteBuffer.allocate(Int.SIZE_BYTES)
    buf.order(order)
    buf.putInt(this)
    // flip sets the limit to 4 and the position to 0, so remaining() is 4 and get copies all
    // written bytes.
    buf.flip()
    val fromStorage = ByteArray(buf.remaining())
    buf.get(fromStorage)
    return fromStorage
}

/**
 * Runs on GlobalScope, so the job is not cancelled with any Activity or ViewModel; the returned
 * Job is the only handle for cancelling it.
 */
inline fun gLaunch(crossinline block: suspend CoroutineScope.() -> Unit)
    = GlobalScope.launch(Dispatchers.IO) { block() }
/**
 * Suspends the caller, runs block on the IO dispatcher and hands back its result on the caller's
 * context.
 */
suspend fun <T> io(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/**
 * Each byte becomes two uppercase hex digits, giving the same text as bytesToHex.
 */
@Throws(IOException::class)
fun ByteArray.toHexString()
        = joinToString("") { String.format("%02X", it) }

/**
 * Built once when this file's top-level properties initialise and shared by every caller.
 */
val theLocationHelper = LLLocationHelper()

/**
 * Each pair of characters is one byte, e.g. "0aFF" gives [10, -1]; non-hex characters make toInt
 * throw NumberFormatException.
 */
fun String.byteArrayFromHexString(): ByteArray {
    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

/**
 * Returns null if any element is not a T, including null elements when T is non-null; an empty
 * list gives an empty list.
 */
inline fun <reified T> listAsList(olist: List<*>): List<T>? {
    val res = olist.filterIsInstance<T>()
    if (res.size != olist.size) {
        // There were non-T elements
        return null
    }
    return res
}


fun constellationIntToString(code : Int) = "星座 $code"

fun lovestateIntToString(code : Int) = "恋爱? $code"

/**
 * Uses system display density rather than a Context's, e.g. 300 px at density 2.0 rounds to 150.
 */
fun px2dip(pxValue : Int) : Int {
    val scale = Resources.getSystem().displayMetrics.density
    return Math.round((pxValue / scale))
}

@JvmName("dip2pxOf") fun Int.dip2px() : Int = dip2px(this)
/**
 * e.g. 16 dip at density 2.75 gives 44 px after rounding.
 */
fun dip2px(dipValue : Int) : Int {
    val scale = Resources.getSystem().displayMetrics.density
    return Math.round(dipValue * scale)
}

/**
 * Goes through applyDimension, so the system font scale is applied as well as density.
 */
fun sp2px(spValue : Float) : Float
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().displayMetrics)


/**
 * The visible frame's top edge equals the status bar height only while the bar sits above the
 * visible frame.
 */
fun getStatusBarHeight(activity : Activity) : Int {
    val frame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(frame)
    return frame.top
}

fun getNavBarHeight(activity : Activity): Int {
    val inset = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(inset)
    // Full window height minus the visible frame's bottom, e.g. 2400 - 2280 = 120.
    val h =  getWindowSize(activity)[1] - inset.bottom
    printInfo("nav bottom: $h")
    return h
}

@JvmName("getWindowSizeOf") fun Activity.getWindowSize(): IntArray = getWindowSize(this)
/**
 * Returns [width, height]; on R and later from the current window's bounds, before R from the
 * display's real metrics.
 */
fun getWindowSize(activity: Activity): IntArray {
    return if (isAndroid11R()) {
        val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
        val bounds: Rect = windowMetrics.bounds
        intArrayOf(bounds.width(), bounds.height())
    } else {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(dm)
        intArrayOf(dm.widthPixels, dm.heightPixels)
    }
}


/**
 * Needs no Activity; reads the system resources' display metrics as [width, height].
 */
fun getWindowSize(): IntArray {
    val dm = Resources.getSystem().displayMetrics
    return intArrayOf(dm.widthPixels, dm.heightPixels)
}

fun getAppSign(context: Context) : String {
    val pkgName = context.packageName
    // API 28 replaced GET_SIGNATURES with GET_SIGNING_CERTIFICATES, so flag and field are chosen
    // by version.
    val pkgInfo = context.packageManager.getPackageInfo(pkgName,
        if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
    var sig : Signature
    if(Build.VERSION.SDK_INT >= 28)
        sig = pkgInfo.signingInfo.signingCertificateHistory[0]
    else
        sig = pkgInfo.signatures[0]

    printInfo("app sign? = " + sig.toCharsString() + " || " + sig)

    // The certificate bytes are hashed with SHA-1 into 40 uppercase hex characters.
    return toSHAHex(sig.toByteArray())
}

fun timeex() : String {
    // nextInt's upper bound is exclusive, so ran is 0..99 and the result looks like
    // "_<millis>_<ran>".
    val ran = Random.nextInt(0, 100)
    val tm = System.currentTimeMillis()
    return "_" + tm + "_" + ran
}

fun snowflakeIdToDateString(sfid : Long) : String {
    return timestampToUIString(snowflakeIdToTimestamp(sfid), true)
}


@JvmName("snowflakeIdToTimestampOf") fun Long.snowflakeIdToTimestamp() : Long = snowflakeIdToTimestamp(this)
fun snowflakeIdToTimestamp(sfid : Long) : Long {
    // The low 18 bits are dropped, leaving milliseconds past the fixed offset, which is added
    // back, e.g. (5 shl 18) maps to offset + 5.
    return sfid.ushr(18) + 1625846400000L
}

fun timestampToSnowflakeId(ts : Long) : Long {
    // Times before the offset clamp to 0 and so map to id 0.
    var ts_d = ts.minus(1625846400000L)
    if(ts_d < 0) ts_d = 0
    // Offsets above 2^45 ms return 0; otherwise the offset moves into the high bits with the low
    // 18 bits zero.
    if(ts_d > 2.toDouble().pow(45)) return 0L
    return ts_d.shl(18)
}

fun timestringToTimestamp(ts : String) : Long {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
    // Parsed in the default time zone; malformed text or a null parse result gives 0.
    return try {  formatter.parse(ts)?.time ?: 0L } catch(e : Exception) { 0L }
}

fun timestampToString(ts : Long) : String {
    // A zero timestamp is replaced by the fixed Date constant instead of being printed as the
    // epoch.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(if(ts == 0L) {
        Date(253370736000000L)
    } else {
        Date(ts)
    })
}

@JvmName("timestampToUIStringOf") fun Long.timestampToUIString(onlyday : Boolean = false) : String = timestampToUIString(this, onlyday)
/**
 * Picks a pattern by comparing year and day-of-year of now and ts in the default time zone;
 * onlyday drops the time part.
 */
fun timestampToUIString(ts : Long, onlyday : Boolean = false) : String {

    val currentTime = Date()
    val calendar = Calendar.getInstance()
    calendar.time = currentTime
    val currentY = calendar.get(Calendar.YEAR)
    val currentD = calendar[Calendar.DAY_OF_YEAR]

    val d_time = Date(ts)
    calendar.time = d_time
    val d_year = calendar[Calendar.YEAR]
    val d_day = calendar[Calendar.DAY_OF_YEAR]
    val d_week = calendar[Calendar.DAY_OF_WEEK]

    // e.g. today is day 100: ts on day 99 gives "昨天  HH:mm", day 96 (delta 4) gives a weekday
    // label, day 90 gives "MM月dd日".
    var deltaD = currentD - d_day

    var format : String
    format = "yyyy.MM.dd  HH:mm"

    format =
        if(currentY != d_year) (if(onlyday) "yyyy.MM.dd" else format)
        else {
            if(currentD != d_day) {
                when {
                    (deltaD == 1) -> (if(onlyday) "昨天" else "昨天  HH:mm")
                    (deltaD < 7) -> {
                        // Calendar numbers days with 1 as Sunday through 7 as Saturday, matched
                        // here by 周日 to 周六.
                        val weekDay = when (d_week) {
                            1 -> "周日"
                            2 -> "周一"
                            3 -> "周二"
                            4 -> "周三"
                            5 -> "周四"
                            6 -> "周五"
                            7 -> "周六"
                            else -> ""
                        }
                            if(onlyday) weekDay else "$weekDay  HH:mm"
                    }
                    else -> if(onlyday) "MM月dd日" else "MM月dd日  HH:mm"
                }
            } else "HH:mm"
    }

    // Chinese characters are not pattern letters, so SimpleDateFormat copies them into the output
    // literally.
    return SimpleDateFormat(format, Locale.CHINESE).format(d_time)
}

/**
 * Cuts by display width where CJK ideographs count 2 and other characters 1, stopping before the
 * character that pushes the sum past len - 3. For len 10, "abcdefgh" returns "abcdefg"; for len 1
 * to 3 any non-empty text returns "".
 */
fun facilitateString(str0: String, len: Int) : String {
    if (len <= 0)
        return ""
    var sum = 0
    for ((i, j) in str0.withIndex()) {
        sum += if (j in '\u4e00'..'\u9fff') {
            2
        } else {
            1
        }
        if (sum > len - 3) {
            return str0.substring(0, i)
        }
    }

    return str0
}



@JvmName("scroll0ObserverOf") fun RecyclerView.scroll0Observer() : RecyclerView.AdapterDataObserver = scroll0Observer(this)
/**
 * The returned observer does nothing until registered on an adapter; then any change scrolls to
 * the top unless a LinearLayoutManager already shows position 6 or later first. Other layout
 * managers always scroll.
 */
fun scroll0Observer(rv : RecyclerView) : RecyclerView.AdapterDataObserver {
    val scrollToTop : () -> Unit = {
        if (!(rv.layoutManager is LinearLayoutManager &&
                    (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 5)) {
                    // post queues the scroll on the view's message queue, so it runs after the
                    // adapter change has been dispatched.
                    rv.post { rv.smoothScrollToPosition(0) }
        }
    }

    return object: RecyclerView.AdapterDataObserver() {
        override fun onChanged() { printInfo("on changed")
            scrollToTop()
        }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { printInfo("on inserted")
            scrollToTop()
        }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { printInfo("on range changed")
            scrollToTop()
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { printInfo("on removed")
            scrollToTop()
        }
    }
}
/**
 * Sets up a throwaway EGL display, ES2 config, 64x64 pbuffer surface and context on the calling
 * thread only to read GL_MAX_TEXTURE_SIZE, then tears it all down. calculateScale runs this on
 * every call.
 */
fun getGLESTextureLimit(): Int {

    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val version = IntArray(2)
    EGL14.eglInitialize(display, version, 0, version, 1)

    val configAttrs = intArrayOf(
        EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
        EGL14.EGL_LEVEL, 0,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_NONE
    )

    val configs = arrayOfNulls<EGLConfig>(1)
    val configCounts = IntArray(1)
    EGL14.eglChooseConfig(display, configAttrs, 0, configs, 0, 1, configCounts, 0)

    val surfaceAttrs = intArrayOf(
        EGL14.EGL_WIDTH, 64,
        EGL14.EGL_HEIGHT, 64,
        EGL14.EGL_NONE
    )

    val config = configs[0]

    val surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttrs, 0)

    val contextAttrs = intArrayOf(
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
        EGL14.EGL_NONE
    )

    val context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttrs, 0)

    // glGetIntegerv needs a current context on this thread; without it the query has nothing to
    // read.
    EGL14.eglMakeCurrent(display, surface, surface, context)

    val maxSize = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)

    // The context is released from the thread before its surface and context are destroyed.
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    EGL14.eglDestroySurface(display, surface)
    EGL14.eglDestroyContext(display, context)
    EGL14.eglTerminate(display)
    return maxSize[0]
}

/**
 * Null or empty paths give "1:1"; otherwise the first image's raw width and height, unreduced,
 * e.g. "3000:4000".
 */
suspend fun getPhotoRatio(context : Context, paths : List<String>?) : String {
    if(paths == null || paths.isEmpty()) {
        return "1:1"
    }

    val size = getLocalPhotoFileSize(context, paths[0])
    return "${size[0]}:${size[1]}"
}

@JvmName("decodeLocalPathToBitmapOf") suspend fun Context.decodeLocalPathToBitmap(path: String, option: BitmapFactory.Options? = null) : Bitmap? = decodeLocalPathToBitmap(this, path, option)
suspend fun decodeLocalPathToBitmap(context: Context, path: String, option: BitmapFactory.Options? = null) : Bitmap?
        = withContext(Dispatchers.IO) {
    val bmp: Bitmap?
    if (path.contains("content://")) {
        val uri = Uri.parse(path)
        val ips = context.contentResolver.openInputStream(uri)
        bmp = ips.use { BitmapFactory.decodeStream(it, null, option) }
    } else
        bmp = BitmapFactory.decodeFile(path, option)

    bmp


}
/**
 * The 900x1600 defaults are returned only when decoding throws; otherwise the sizes come from the
 * bounds-only decode.
 */
suspend fun getLocalPhotoFileSize(context: Context, path: String) : IntArray {
    var width = 900
    var height = 1600
    try {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        decodeLocalPathToBitmap(context, path, options)

        width = options.outWidth
        height = options.outHeight
        printInfo("decode path bmp size $width $height")
    } catch(e : Exception) {

        printInfo("无效路径 $path")
    }
    return intArrayOf(width, height)
}

/**
 * Centre-crops to clipratio (width/height): landscape keeps full height, portrait or square keeps
 * full width. e.g. 4000x3000 at ratio 1 crops 3000x3000 from x0 = 500. The crop must fit inside
 * the bitmap, or createBitmap throws.
 */
fun clipOriginBitmap(obmp: Bitmap, clipratio: Float): Bitmap {
    val width = obmp.width.toFloat()
    val height = obmp.height.toFloat()
    if (clipratio == width / height)
        return obmp
    val x0: Int
    val y0: Int
    val cropWidth: Int
    val cropHeight: Int
    if (height < width) {
        cropWidth = (height * clipratio).toInt()
        cropHeight = height.toInt()
        x0 = (0.5 * (width - cropWidth)).toInt()
        y0 = 0
    } else {
        cropWidth = width.toInt()
        cropHeight = (width / clipratio).toInt()
        x0 = 0
        y0 = (0.5 * (height - cropHeight)).toInt()
    }
    return Bitmap.createBitmap(obmp, x0, y0, cropWidth, cropHeight)
}

/**
 * Loads at the largest editable size, optionally centre-crops to clipratio, then limits the
 * shorter side for upload; null if decoding fails.
 */
suspend fun readLocalImage(context: Context,
                           path: String,
                           clipratio: Float? = null) : Bitmap? {


    val obmp = getMaxEditBitmap(context, path).first ?: return null

    val cbmp  : Bitmap =
        if (clipratio != null)
            clipOriginBitmap(obmp, clipratio)
        else obmp

    return getLimitBitmap(cbmp)
}

/**
 * Returns the bitmap with the scale used. With a GL limit of 4096 the cap is 3891.2, so 6000x8000
 * gets ratio 0.6485 and Glide loads with a 3891x3891 target.
 */
suspend fun getMaxEditBitmap(context : Context, path: String) : Pair<Bitmap?, Float> {
    val osize = getLocalPhotoFileSize(context, path)

    val owidth = osize[0]
    val oheight = osize[1]
    printInfo("osize wh $owidth $oheight")

    val maxs = 8000f
    var ratio = calculateScale(owidth, oheight, maxs)

    var obmp : Bitmap? = null

    if (ratio != 1f) {
        var tempsize = ratio * owidth

        val scaledHeight = ratio * oheight
        if (tempsize > scaledHeight)
            tempsize = scaledHeight
        val size = tempsize.toInt()
        // Glide's get() blocks, so it runs on the IO dispatcher.
        obmp = withContext(Dispatchers.IO) {
            Glide.with(context)
                .asBitmap()
                .load(path)
                .submit(size, size)
                .get()
        }
    }
    // Also reached when ratio is 1, decoding the file at full size.
    if (obmp == null)
        obmp = withContext(Dispatchers.IO) {
            decodeLocalPathToBitmap(context, path)
        }

    return Pair(obmp, ratio)
}

/**
 * Stretches to the exact target without keeping aspect ratio, e.g. 1000x500 to 500x500 scales by
 * 0.5 and 1.0.
 */
fun zoomImg(bm: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
    val width = bm.width
    val height = bm.height
    val matrix = Matrix()
    val scaleWidth = targetWidth.toFloat() / width
    val scaleHeight = targetHeight.toFloat() / height
    matrix.postScale(scaleWidth, scaleHeight, 0f, 0f)
    val newBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(newBitmap)
    canvas.drawBitmap(bm, matrix, Paint())
    return newBitmap
}

fun rotateBitmap(bmp: Bitmap, degrees: Float): Bitmap {
    val mat = Matrix()
    mat.postRotate(degrees)
    // With filter true the result is the rotated bounding box, so 90 degrees swaps width and
    // height.
    return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mat, true)
}

/**
 * Scales uniformly so the shorter side is at most 900 px or the GL cap, e.g. 1800x1200 gets 0.75
 * and becomes 1350x900; smaller bitmaps come back unchanged.
 */
fun getLimitBitmap(bmp: Bitmap): Bitmap {
    var rbmp = bmp
    val ratio = calculateScale(bmp.width, bmp.height, MAX_UPLOAD_SIZE)

    if (ratio != 1f) {
        val mat = Matrix()
        mat.postScale(ratio, ratio)
        rbmp = Bitmap.createBitmap(bmp,0,0,bmp.width, bmp.height, mat, true)
    }

    return rbmp
}

/**
 * Centre square, limited, stretched to 500x500 and written as WebP at quality 75; null when the
 * image can't be read.
 */
suspend fun getLocalAvatarPhotoBytes(context: Context, path: String) : ByteArray? {
    val ross = ByteArrayOutputStream()
    val bmp = readLocalImage(context, path, 1f) ?: return null

    // From API 30 the plain WEBP format is deprecated in favour of WEBP_LOSSY.
    zoomImg(bmp, 500, 500).compress(if(isAndroid11R()) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP, 75, ross)
    return ross.toByteArray()
}

fun calculateScale(width: Int, height: Int, maxsize: Float) : Float {
    var maxs = maxsize
    val glmax = getGLESTextureLimit()*0.95f
    // never exceed the GL texture limit
    if(glmax <= maxs)
        maxs = glmax
    // Only the shorter side is checked, e.g. 6000x8000 with cap 3891.2 gives 3891.2 / 6000.
    val dw = if (width >= height) height else width
    var ratio = 1f
    if (dw > maxs)
        ratio = maxs / dw

    printInfo("calculate scale $ratio")
    return ratio
}

@JvmName("adjustCutoutOf") fun Activity.adjustCutout() : Unit = adjustCutout(this)
/**
 * From Q, content may extend into the cutout area on the short screen edges.
 */
fun adjustCutout(activity: Activity) {

    if(isAndroid10Q()) {
        val attr = activity.window.attributes
        attr.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

    }
}


@JvmName("fullViewOf") fun Activity.fullView() : Unit = fullView(this)
/**
 * On Q and later the status bar is made transparent and content is laid out behind the system
 * bars; earlier versions only add the layout-fullscreen flag.
 */
fun fullView(activity: Activity) {
    activity.let {

        if(isAndroid10Q()) {
            val w = it.window
            w.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(w, false)
        } else {
            it.window.decorView.systemUiVisibility =
            it.window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }



    }
}

fun setStatusBarColor(activity : Activity, @ColorRes crid : Int) {
    activity.window.apply {
        // Without this flag the window does not draw the status bar background, so statusBarColor
        // has no effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(activity, crid)
    }
}

@JvmName("darkStatusBarTextOf") fun Activity.darkStatusBarText() : Unit = darkStatusBarText(this)
/**
 * Dark text means the light-status-bar appearance: a legacy flag before R, the insets controller
 * from R on.
 */
fun darkStatusBarText(activity : Activity) {
    val w = activity.window
    if(!isAndroid11R()) {
        w.decorView.systemUiVisibility = w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        w.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}

@JvmName("lightStatusBarTextOf") fun Activity.lightStatusBarText() : Unit = lightStatusBarText(this)
fun lightStatusBarText(activity : Activity) {
    val w = activity.window
    if(!isAndroid11R()) {
        // Clears only the light-status-bar bit and keeps the other visibility flags.
        w.decorView.systemUiVisibility = w.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        w.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}

fun showStatusBar(activity: Activity) {
    val w = activity.window
    // From R the insets controller shows the bar; before R clearing FLAG_FULLSCREEN does it.
    if(isAndroid11R()) {
        w.insetsController?.show(WindowInsets.Type.statusBars())
        if(isAndroid12S())
            w.decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
        else
            w.decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
    } else
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun hideStatusBar(activity: Activity) {
    val w = activity.window
    if(isAndroid11R()) {
        // The behaviour chosen below sets how the hidden bar can be brought back.
        w.insetsController?.hide(WindowInsets.Type.statusBars())
        if(isAndroid12S())
            w.decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
        else
            w.decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
    } else
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

@JvmName("moveToActivityOf") fun Activity.moveToActivity(cls: Class<*>, inan : Int, outan : Int, bundle : Bundle? = null) : Unit = moveToActivity(this, cls, inan, outan, bundle)
/**
 * overridePendingTransition must follow startActivity to apply the enter and exit animation
 * resources.
 */
fun moveToActivity(packageContext : Activity, cls: Class<*>, inan : Int, outan : Int, bundle : Bundle? = null) {
    Intent(packageContext, cls).apply {
        if(bundle != null) {
            putExtras(bundle)
        }
        packageContext.startActivity(this)
        packageContext.overridePendingTransition(inan, outan)
    }
}

/**
 * Maps full-width forms to ASCII: U+3000 becomes a space and U+FF01..U+FF5E shift down by 65248,
 * e.g. 'Ａ' (65313) becomes 'A' (65).
 */
fun toDBC(input: String): String {
    val c = input.toCharArray()
    for (i in c.indices) {
        if (c[i] == '\u3000') {
            c[i] = ' '
        } else if (c[i].code in 65281..65374) {
            c[i] = (c[i].code - 65248).toChar()
        }
    }
    return String(c)
}

fun updateStorageAlbums(context: Context, filepath: String) {
    // Scans only below Q, always as image/jpeg.
    if(!isAndroid10Q()) {
        MediaScannerConnection.scanFile(context,
            arrayOf(filepath), arrayOf("image/jpeg"), null)
    }
}

/**
 * Tries qualities 75, 65, ..., 15, then 10, stopping at the first result of 512 KB or less (1000
 * bytes per KB) or at quality 10, so at most eight passes.
 */
fun bitmapRipToWebpBytes(bmp : Bitmap) : ByteArray {
    val s0 = Date()
    val webpFormat = if(isAndroid11R()) Bitmap.CompressFormat.WEBP_LOSSY  else Bitmap.CompressFormat.WEBP

    val startQuality = 75
    var bytes = byteArrayOf()
    var i = 0
    // lower the quality step by step until the result fits in 512KB or the quality floor is reached
    while (true) {
        val ross = ByteArrayOutputStream()
        val quality = (startQuality - i*10).coerceAtLeast(10)
        bmp.compress(webpFormat, quality, ross)
        bytes = ross.toByteArray()
        if (bytes.size/1000.0f > 512.0f && quality != 10) {
            printInfo("超过512KB，再压")
        }
        else
            break
        i++
    }
    val s1 = Date()
    printInfo("压缩webp后大小: ${bytes.size/1000.0f} KB")
    printInfo("压缩webp耗时: ${s1.time-s0.time} 毫秒")
    return bytes
}

fun getUriFromRes(context: Context, id: Int) : String {
    val r = context.resources
    return "android.resource://" + r.getResourcePackageName(id) + "/" + r.getResourceTypeName(id) + "/" + r.getResourceEntryName(id)
}

@JvmName("copyToClipBoardOf") fun Context.copyToClipBoard(str: String) : Unit = copyToClipBoard(this, str)
fun copyToClipBoard(context: Context, str: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText(null, str))
}

/**
 * Sorts each pair's ends, then tests max of starts <= min of ends; touching counts, e.g. (1,5) and
 * (9,5) intersect.
 */
fun isIntersect(pair0 : Pair<Long, Long>, pair1 : Pair<Long, Long>) : Boolean {
    val p0 = Pair(Math.min(pair0.first, pair0.second), Math.min(pair1.first, pair1.second))
    val p1 = Pair(Math.max(pair0.first, pair0.second), Math.max(pair1.first, pair1.second))
    return Math.max(p0.first, p0.second) <= Math.min(p1.first, p1.second)
}

@JvmName("printInfoOf") fun <T> T.printInfo() : Unit = printInfo(this)
fun <T> printInfo(msg: T) {
}

/**
 * Numbers items from 1 with a line separator between them but none after the last, e.g. "1. a\n2.
 * b"; an empty list gives "".
 */
fun convertStringsWithIdx(strs : List<String>) : String {
    val size = strs.size
    var s = ""
    strs.forEachIndexed { idx, value ->
        s += "${idx+1}. $value"
        if (idx+1 != size) s += System.lineSeparator()
    }
    return s
}

@JvmName("apkInstallOf") fun Context.apkInstall(apkname: String) : Unit = apkInstall(this, apkname)
/**
 * Looks for the APK in the app's external "apks" directory; the FileProvider authority must match
 * a provider declared for the app.
 */
fun apkInstall(context: Context, apkname: String) {
    val file = File(context.getExternalFilesDir("apks"), apkname)
    if (file.exists()) {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(FileProvider.getUriForFile(
                context,
                "top.garlavik.msite.fileprovider", file),
                "application/vnd.android.package-archive")
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets it
            // open the content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(this)
            } catch (ex: ActivityNotFoundException) {
                printInfo("Error in opening the file!")
            }
        }
    } else {
        printInfo("file not exists")
    }
}

/**
 * ushr 31 leaves only the sign bit, so zero counts as non-negative, e.g. -3 and 4 give 1 xor 0 and
 * so false.
 */
fun isSameSign(a: Int, b: Int) = (a.ushr(31) xor b.ushr(31)) == 0
