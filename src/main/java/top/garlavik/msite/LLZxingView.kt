/*
 * Shows a live back-camera preview in a TextureView and scans periodic still captures for a QR
 * code that carries a user id and name. When the texture becomes available, openCamera picks a
 * camera and output size, and the device callback then runs startPreview. startPreview builds one
 * session with the preview surface and a JPEG ImageReader, and starts a timer whose ticks call
 * capturePhoto. Each still reaches mOnImageAvailableListener, which decodes and parses it through
 * the fragment. The camera, session, reader and timer are shared fields that closeCamera releases
 * and nulls, so the capture path skips once they are gone.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import kotlinx.coroutines.cancelChildren
import kotlin.math.sign
import top.garlavik.msite.databinding.ZxingLayoutBinding

class LLZxingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    :FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val ttview :TextureView
    /**
     * Overwritten for each camera probed in openCamera, so after the loop it holds the last camera
     * examined.
     */
    private lateinit var characteristics: CameraCharacteristics
    private var cameraid = ""
    /**
     * Stays 0x0 until openCamera picks a size; startPreview sizes both the preview buffer and the
     * ImageReader from it.
     */
    private var capturesize = Size(0, 0)
    /**
     * Set only once the session is configured and nulled by closeCamera; capturePhoto reads it
     * from the timer thread.
     */
    private var session0: CameraCaptureSession? = null
    private var cameradv: CameraDevice? = null
    private var imagereader: ImageReader? = null
    var delegate : ZxingViewListener? = null
    /**
     * View width over height, compared with output height over width, so a 1080x1920 view (0.5625)
     * matches a 1920x1080 output size.
     */
    var defaultratio = 0f
    /**
     * Must be assigned before the texture becomes available, since openCamera and the image
     * listener use it.
     */
    lateinit var fragment: QRCodeScanFragment
    /**
     * A cancelled java.util.Timer throws IllegalStateException on any later schedule call, so each
     * preview start takes a new one.
     */
    var timer = Timer()
    interface ZxingViewListener{
        fun onScanned(string: String)
    }


    init {
        // Both dimensions are WRAP_CONTENT, so the view sizes itself from the inflated child.
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val inflater = LayoutInflater.from(context)


        val rootview = inflater.inflate(R.layout.zxing_layout,this,false)
        addView(rootview)
        val zxingLayoutBinding: ZxingLayoutBinding = ZxingLayoutBinding.bind(rootview)

        // The texture view comes from the inflated layout through view binding.
        ttview =zxingLayoutBinding.zxingTexturev

        ttview.surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

                // Records the ratio before opening the camera, because openCamera's size choice
                // compares against it.
                defaultratio = width.toFloat()/height
                openCamera(CameraCharacteristics.LENS_FACING_BACK)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true tells the TextureView to release the SurfaceTexture itself.
                closeCamera()
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }}
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun openCamera(facing:Int){
        // Looks up the camera service through the fragment's activity, which throws if the
        // fragment is not attached.
        val cameramanager = fragment.requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val cameralist = cameramanager.cameraIdList

        // Stops at the first camera whose lens faces the requested way; if none matches, cameraid
        // keeps its previous value.
        for (each in cameralist){
            characteristics = cameramanager.getCameraCharacteristics(each)

            val lensfacing = characteristics.get(CameraCharacteristics.LENS_FACING)

            if (lensfacing==facing){
                // The non-null assertion throws if the camera reports no stream configuration map.
                val streamconfigmaps = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!

                val outputsizes = streamconfigmaps.getOutputSizes(SurfaceTexture::class.java)

                for (size in outputsizes){
                    printInfo("(${size.width} ${size.height})")
                }

                // The second element of getWindowSize() bounds both the width and the height of
                // usable sizes.
                val maxheight = fragment.requireActivity().getWindowSize()[1]

                // Prefers sizes within maxheight whose height/width ratio matches the view's width/height, then the taller one
                capturesize = outputsizes.maxWithOrNull(object :Comparator<Size>{
                    override fun compare(o1: Size, o2: Size):Int {

                        val ratio1 = o1.height.toFloat()/ o1.width
                        val ratio2 = o2.height.toFloat()/ o2.width

                        // A size within bounds always beats one out of bounds. Two in-bounds sizes
                        // that both miss the ratio compare equal, and an out-of-bounds o1 always
                        // loses, even to another out-of-bounds size.
                        if (o1.width<=maxheight && o1.height<=maxheight){
                            if (o2.width<=maxheight && o2.height<=maxheight){
                                if (ratio1==defaultratio || ratio2==defaultratio){
                                    if (ratio1!=defaultratio){
                                        return -1
                                    } else if (ratio2!=defaultratio){
                                        return 1
                                    } else{
                                        // When both match the ratio, the larger height wins; sign
                                        // keeps the result at -1, 0 or 1.
                                        return (o1.height-o2.height).sign
                                    }} else {
                                    return 0
                                }
                            } else {
                                return 1
                            }
                        } else {
                            return -1
                        }
                    }

                })!!

                cameraid = each

                printInfo("capturesize "+ capturesize)
                break
            }
        }
        cameramanager.openCamera(cameraid, mStateCallBack, null)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun closeCamera(){


        // Stops the timer first so no new still request is issued while the session and device
        // close.
        printInfo("关闭相机")
        timer.cancel()
        timer.purge()
        // Stops the repeating preview before closing the session, then the device and the reader.
        session0?.stopRepeating()
        session0?.close()
        cameradv?.close()
        imagereader?.close()
        // Nulling the fields makes a late timer tick in capturePhoto return early.
        session0=null
        cameradv=null
        imagereader=null
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val mStateCallBack = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameradv = camera
            // The preview can only start after the device is open, because startPreview needs
            // cameradv.
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {

        }

        override fun onError(camera: CameraDevice, error: Int) {

        }

    }

    fun startPreview() {
    val previewtexture = ttview.surfaceTexture
    // Matches the preview buffer to the chosen capture size, so preview and stills share one size.
    previewtexture?.setDefaultBufferSize(capturesize.width,capturesize.height)
    val previewsurface = Surface(previewtexture)
    // JPEG reader holding at most two images; the listener takes the latest image and closes it to
    // free a slot.
    imagereader = ImageReader.newInstance(capturesize.width,capturesize.height,ImageFormat.JPEG,2)
    imagereader?.setOnImageAvailableListener(mOnImageAvailableListener,null)
    val mSessionCallback:CameraCaptureSession.StateCallback = object :CameraCaptureSession.StateCallback(){
    override fun onConfigured(session: CameraCaptureSession) {
    printInfo("session 连接成功")
     var requestbuilder:CaptureRequest.Builder? = null

     requestbuilder = cameradv?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        requestbuilder?.set(CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_AUTO)
    // The repeating preview targets only the texture surface; the reader receives frames only from
    // capturePhoto's requests.
    requestbuilder?.addTarget(previewsurface)
    // Stored only after configuration, so capturePhoto's null check also waits for the session.
    session0 = session
    val captureRequest = requestbuilder!!.build()
    session.setRepeatingRequest(captureRequest,null,null)
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
    printInfo("session 连接失败")
    }


    }
        // On this branch, the SessionConfiguration executor runs each callback directly on the
        // thread that delivers it.
        if (isAndroid10Q()){
        cameradv?.createCaptureSession(
        SessionConfiguration(SessionConfiguration.SESSION_REGULAR,

        listOf(OutputConfiguration(previewsurface),

        OutputConfiguration(imagereader!!.surface)), Executor { command -> command?.run() },mSessionCallback))
        } else {
        // Both surfaces must be declared when the session is created, or later requests cannot
        // target the reader.
        cameradv?.createCaptureSession(listOf(previewsurface, imagereader!!.surface),mSessionCallback,null)
        }

        timer.cancel()
        timer = Timer()
        // The first still is requested after 200 ms, then one every 500 ms, each on the timer's
        // own thread.
        timer.schedule(object : TimerTask(){
        override fun run() {
            capturePhoto()
        }

        },200,500)
    }
    private fun capturePhoto(){
        // On the Timer thread: a tick before the session is configured or after closeCamera skips.
        val session = session0 ?: return
        // Each tick builds a fresh single still request aimed at the reader surface, separate from
        // the repeating preview.
        var builder = cameradv?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
        builder?.addTarget(imagereader?.surface ?: return)

        val captureRequest = builder?.build() ?: return
        session.capture(captureRequest,null,null)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val mOnImageAvailableListener
            = ImageReader.OnImageAvailableListener {
            // For each available image, the connectmethod block returns a user id and name pair,
            // or null when no matching QR text is found.
            fragment.doOnLaunchLock(
                connectmethod = {
                    if (it == null) return@doOnLaunchLock null
                    var sitephoto = it.acquireLatestImage()
                    val planes = sitephoto.planes[0]
                    val buffer = planes.buffer
                    val remaining = buffer.remaining()
                    val bytearr = ByteArray(remaining)
                    buffer.get(bytearr)
                    val bmpsitephoto = BitmapFactory.decodeByteArray(bytearr, 0, bytearr.size)
                    sitephoto.close()
                    val text = QRCodeDecoder.syncDecodeQRCode(bmpsitephoto)
                    // The decoder gives null when the still holds no QR code.
                    if (text != null && text.contains("sitephoto:uid:")) {
                        // "sitephoto:uid:12345:ab" gives user id 12345 and user name "ab". A
                        // non-numeric user id throws NumberFormatException, a missing second
                        // field throws IndexOutOfBounds, and parts after a further colon are
                        // dropped.
                        val text = text.replace("sitephoto:uid:", "")
                        val record = text.split(":")
                        val userid = record[0].toLong()
                        val username = record[1]
                        return@doOnLaunchLock Pair(userid,username)
                    } else {
                        return@doOnLaunchLock null
                    }
                },
                outtimeblock = {
                },
                finalblock = {
                },
                block = {
                    if (it!=null){
                        // A found user stops further captures and cancels the fragment's child
                        // coroutines before handing the pair to scanUser.
                        timer.cancel()
                        fragment.coroutineContext.cancelChildren()
                    fragment.scanUser(it)
                }
            }
            )
    }





}
