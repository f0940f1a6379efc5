/*
 * Shows a Camera2 preview in a TextureView, takes JPEG stills and gives tap-to-focus feedback.
 * Once the texture surface is available, openCamera picks a lens and a 4:3 output size, and
 * mStateCallBack.onOpened hands the device to startPreview. startPreview builds the preview
 * Surface and a JPEG ImageReader and opens one session on both; that session, once configured,
 * runs the repeating preview. capturePhoto and focusAtPosition reuse session0, previewsurface,
 * imagereader and capturesize, so they only work after that chain has finished. closeCamera
 * releases the same objects, and switchCamera closes, flips facingback and reopens.
 */
package top.garlavik.msite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.media.ImageReader
import android.os.Handler
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.sign

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import top.garlavik.msite.databinding.CameraBinding

class CameraFragment : LLNavFragment() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.camera, container, false)

    /**
     * Chosen in openCamera; it sizes the preview buffer and the ImageReader and feeds the focus
     * offset, so it stays 0x0 until a camera has been picked.
     */
    private var capturesize: Size = Size(0, 0)
    private var cameraid = ""
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * ImageReader callbacks run there.
     */
    private val handler = Handler()
    /**
     * Read both by the surface-available callback and by switchCamera, so a switched lens is kept
     * if the surface is recreated.
     */
    private var facingback = true
    private lateinit var cameradv: CameraDevice
    private lateinit var session0: CameraCaptureSession
    private lateinit var imagereader: ImageReader
    private lateinit var previewsurface: Surface
    /**
     * Overwritten for every camera scanned in openCamera; the break leaves it on the matching
     * camera, which getJpegOrientation later reads.
     */
    private lateinit var characteristics: CameraCharacteristics
    private lateinit var sensorhelper: LLSensorHelper

    private lateinit var ttview: TextureView
    private lateinit var camerabtn: ImageButton

    /**
     * Height divided by width; used both to filter output sizes and, as the string "0.75", for the
     * TextureView's layout ratio.
     */
    private val defaultratio = 0.75f
    private lateinit var frontview: View

    /**
     * Registers the sensor listener before anything can read orientation; the camera itself is
     * opened only from the surface-texture callback.
     */
    override fun setupView(view: View) {
        hideStatusBar(requireActivity())

        sensorhelper = LLSensorHelper(requireContext())
        sensorhelper.registerSensorListener()
        CameraBinding.bind(view).apply {
            ttview = textureView
            camerabtn = cameraBtn0
            frontview = frontView
            cameraBackBtn.unShakeClick { onBackPressed() }
            // Returning true for the down and move events keeps this view receiving the gesture,
            // so ACTION_UP arrives and triggers focus.
            cameraViewBtn.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    focusAtPosition(event.x.toInt(), event.y.toInt())
                    false
                } else {
                    true
                }
            }
            ttview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {
                    // Opening from here guarantees ttview.surfaceTexture exists when startPreview
                    // reads it.
                    openCamera(if (facingback) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT)
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture, width: Int, height: Int
                ) {
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    closeCamera()
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
            camerabtn.unShakeClick { capturePhoto() }
            switchBtn.unShakeClick { switchCamera() }
        }
        (ttview.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            defaultratio.toString()
    }

    override fun onResume() {
        super.onResume()
        // Polls orientation every 300 ms so capturePhoto reads a recent value for
        // JPEG_ORIENTATION.
        launch {
            while (true) {
                sensorhelper.updateOrientation()
                delay(300)
            }
        }
    }

    /**
     * Performs no permission check, so camera permission must already be granted when this runs.
     */
    @SuppressLint("MissingPermission")
    fun openCamera(facing: Int) {
        val manager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (cid in manager.cameraIdList) {
            characteristics = manager.getCameraCharacteristics(cid)
            val lensfacing = characteristics[CameraCharacteristics.LENS_FACING]
            if (lensfacing == facing) {
                val map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                )!!
                val sizes = map.getOutputSizes(ImageFormat.PRIVATE)
                // A size whose ratio is not exactly 0.75 ranks lower, so the max is the largest
                // 4:3 size; e.g. 1440x1080 (area 1,555,200) beats 640x480 and also 1920x1080
                // (ratio 0.5625). The !! throws if the list is empty.
                sizes.maxWithOrNull { o1, o2 ->
                    fun calc(i: Size) = with(i) { height * width }
                    fun Size.ratio() = height.toFloat() / width
                    when {
                        o1.ratio() != defaultratio -> -1
                        o2.ratio() != defaultratio -> 1
                        else -> (calc(o1) - calc(o2)).sign
                    }
                }!!.apply {
                    capturesize = this
                    cameraid = cid
                    printInfo("capturesize $capturesize")
                }
                break
            }
        }
        // With a null handler, the state callbacks are delivered on the calling thread's looper.
        manager.openCamera(cameraid, mStateCallBack, null)
    }

    /**
     * Stops the repeating request before closing the session and device; every lateinit used here
     * must already be set.
     */
    fun closeCamera() {
        printInfo("关闭相机")
        session0.stopRepeating()
        session0.close()
        cameradv.close()
        imagereader.close()
    }

    /**
     * Closes first so the current device is released before the other lens is opened on the same
     * surface.
     */
    fun switchCamera() {
        closeCamera()
        facingback = !facingback
        openCamera(if (facingback) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT)
    }

    fun startPreview() {
        val direct = ttview.surfaceTexture
        // Matches the preview buffer to the capture size so preview and still share the 4:3
        // framing.
        direct?.setDefaultBufferSize(capturesize.width, capturesize.height)
        val surface = Surface(direct).also { previewsurface = it }
        // maxImages is 2, so each image must be closed after copying or the reader stalls once
        // both slots are held.
        imagereader = ImageReader.newInstance(
            capturesize.width, capturesize.height, ImageFormat.JPEG, 2
        )
        imagereader.setOnImageAvailableListener({
            it?.let { x ->
                val image = x.acquireNextImage()
                val buffer = image.planes[0].buffer
                ByteArray(buffer.remaining()).also { array ->
                    buffer[array]
                }
                image.close()
                var path = ""
                doOnLaunch(suspend {}) {
                    CameraConfirmFragment.navFrom(
                        this, R.id.action_cameraFragment_to_cameraConfirmFragment, path
                    )
                }
            }
        }, handler)
        val surface1 = imagereader.surface
        // The preview request targets only the TextureView surface, so preview frames never reach
        // the JPEG reader.
        val builder = cameradv.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF
            )
            addTarget(surface)
        }
        // Both surfaces must be registered here, because later requests may only target outputs
        // configured in this session.
        cameradv.createCaptureSession(mutableListOf(surface, surface1),
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    printInfo("session 连接成功")
                    // session0 is set only here. Calling capturePhoto, focusAtPosition or
                    // closeCamera before this point throws UninitializedPropertyAccessException.
                    session0 = session
                    session.setRepeatingRequest(builder.build(), null, null)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    printInfo("session 连接失败")
                }
            }, null
        )
    }

    /**
     * Stops the preview stream and sends one still request to both the preview surface and the
     * ImageReader, which then fires the image listener.
     */
    fun capturePhoto() {
        session0.stopRepeating()
        val direct = ttview.surfaceTexture
        direct?.setDefaultBufferSize(capturesize.width, capturesize.height)
        val surface = previewsurface
        val builder = cameradv.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            set(
                CaptureRequest.JPEG_ORIENTATION,
                getJpegOrientation(characteristics, sensorhelper.getOrientation())
            )
            addTarget(surface)
            addTarget(imagereader.surface)
        }
        session0.capture(builder.build(), null, null)
    }

    /**
     * Worked example: sensor 90 and device 100 round to 90; a back lens gives (90+90+360)%360=180,
     * while a front lens negates the device angle to -90 and gives 0.
     */
    private fun getJpegOrientation(c: CameraCharacteristics, deviceOrientation: Int): Int {
        var deviceOrientation = deviceOrientation
        if (deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) return 0
        val sensorOrientation = c[CameraCharacteristics.SENSOR_ORIENTATION]!!

        // Round device orientation to a multiple of 90
        deviceOrientation = (deviceOrientation + 45) / 90 * 90

        // Reverse device orientation for front-facing cameras
        val facingFront =
            c[CameraCharacteristics.LENS_FACING] == CameraCharacteristics.LENS_FACING_FRONT
        if (facingFront) deviceOrientation = -deviceOrientation

        // Calculate desired JPEG orientation relative to camera orientation to make
        // the image upright relative to the device orientation
        return (sensorOrientation + deviceOrientation + 360) % 360
    }

    /**
     * onOpened must store the device before startPreview, which calls
     * cameradv.createCaptureRequest; disconnect and error are not acted on.
     */
    private val mStateCallBack = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameradv = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
        }

        override fun onError(camera: CameraDevice, error: Int) {
        }

    }

    /**
     * Restores the status bar hidden in setupView and stops the sensor updates.
     */
    override fun onDestroy() {
        showStatusBar(requireActivity())
        sensorhelper.unRegisterSensorListener()
        super.onDestroy()
    }

    /**
     * Sends a one-shot auto-focus trigger on a region derived from the tap point, then keeps that
     * region in the repeating preview.
     */
    fun focusAtPosition(x: Int, y: Int) {
        val direct = ttview.surfaceTexture
        direct?.setDefaultBufferSize(capturesize.width, capturesize.height)
        val surface = previewsurface
        val builder = cameradv.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_AUTO
            )
            set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
            addTarget(surface)
        }.also {
            // Read from the template's defaults; the !! throws if the template leaves the crop
            // region unset.
            val originalscap = it[CaptureRequest.SCALER_CROP_REGION]
            printInfo("total size-> $originalscap")
            // Example: crop height 1200 and capture height 1080 give an offset of 60; with
            // interval 30 and a tap at (100,200), px0 is 145 and px1 is 185, so the rectangle is
            // Rect(185,145,215,175).
            val offset = (originalscap!!.height() - capturesize.height) / 2
            val interval = 10.dip2px()
            val pxD = interval / 2
            val px2 = x + offset - pxD
            val px3 = y - pxD
            // Clamp the focus square to the visible area; screen x and y are swapped for the sensor
            val px0 = if (px2 >= offset + pxD) px2 else offset + pxD
            val px1 = if (px3 >= pxD) px3 else pxD
            val rect = Rect(px1, px0, px1 + interval, px0 + interval)
            printInfo("rect $rect")
            // Weight 100 sits inside the 0–1000 range that MeteringRectangle accepts.
            it[CaptureRequest.CONTROL_AF_REGIONS] = arrayOf(
                MeteringRectangle(
                    rect, 100
                )
            )
            // The focus request replaces the running preview request on the same session. The AF
            // trigger goes out once; the repeating request keeps the region with the trigger idle.
            session0.stopRepeating()
            session0.capture(it.build(), null, null)
            it.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE)
            session0.setRepeatingRequest(it.build(), null, null)
            // drawCircle multiplies this radius by 8, so the ring's radius is four times interval.
            drawCircle(x.toFloat(), y.toFloat(), interval.toFloat() / 2)
        }
    }

    /**
     * Allocates a new bitmap the size of frontview on every tap, so frontview must already be laid
     * out with non-zero width and height or createBitmap throws.
     */
    fun drawCircle(x: Float, y: Float, length: Float) {
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 1.dip2px().toFloat()
        }
        val bitmap = Bitmap.createBitmap(frontview.width, frontview.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawCircle(x, y, length * 8, paint)
        BitmapDrawable(resources, bitmap).let {
            frontview.background = it
            // Cancelling the running fade first makes a rapid second tap restart from 0.8 alpha
            // instead of continuing the old animation.
            frontview.animate().cancel()
            frontview.alpha = .8f
            frontview.animate().alpha(0f).setDuration(1000).start()
        }
    }
}
