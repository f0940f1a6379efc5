/*
 * Tracks device tilt from the accelerometer and magnetometer and turns it into a screen rotation
 * of 0, 90 or 270 degrees. The shared listener keeps the latest reading of each sensor.
 * updateOrientation combines both readings into azimuth, pitch and roll in degrees and updates the
 * landscape state. getOrientation only reads that state, so it reflects the last updateOrientation
 * call. registerSensorListener must run before any reading arrives.
 */
package top.garlavik.msite

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class LLSensorHelper(val context: Context) {
    /**
     * Set only by the listener; getDeviceOrientation checks isInitialized on both arrays before
     * reading them.
     */
    private lateinit var accvalues: FloatArray//z为北,y为朝,x为右//加速
    private lateinit var magvalues: FloatArray//地磁

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            when (event!!.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // The values are copied so that later events cannot change the stored reading.
                    accvalues = event.values.clone()
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    magvalues = event.values.clone()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    fun registerSensorListener() {
        with(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager) {
            val accelerometer = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val magnetometer = getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            // Both sensors report to the same listener, which tells them apart by sensor type.
            registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun unRegisterSensorListener() {
        (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(
            sensorListener
        )
    }

    private fun getDeviceOrientation(): DoubleArray {
        // Until each sensor has sent one event, this returns three zeros, which neither enter nor
        // leave landscape in updateOrientation.
        return if (::accvalues.isInitialized && ::magvalues.isInitialized) {
            val rotatearray = FloatArray(9) { 0.0f }
            val result = FloatArray(3)
            SensorManager.getRotationMatrix(rotatearray, null, accvalues, magvalues)
            // getOrientation writes azimuth, pitch and roll in radians, and the next line turns
            // them into degrees.
            SensorManager.getOrientation(rotatearray, result)
            result.map { Math.toDegrees(it.toDouble()) }.toDoubleArray()
        } else {
            doubleArrayOf(0.0, 0.0, 0.0)
        }
    }

    /**
     * Both flags persist between calls and form the state that getOrientation reads.
     */
    private var islandscape = false
    private var istoptoleft = true
    fun updateOrientation(): DoubleArray {
        //返回 方向角   x角  y角，其中方向角(左负右正)  x角(前负后正)  y角(中0右负左正)
        val result = getDeviceOrientation()
        val dirrotate = result[0]
        val xangle = result[1]
        val yangle = result[2]
        // This uses hysteresis: enter landscape at pitch under 30 with roll between 60 and 120 in
        // magnitude, and leave only at pitch over 60. For example, pitch 10 with roll 90 enters,
        // pitch 45 stays, and pitch 70 leaves.
        if (islandscape) {
            if (abs(xangle) > 60) {
                islandscape = false
            }
        } else {
            if (abs(xangle) < 30 && abs(result[2]) > 60 && abs(result[2]) < 120) {
                islandscape = true//设置横屏
            }
        }
        if (islandscape) {//进入横屏,检测方向
            // Updated only while in landscape, so the last side is kept after leaving; a roll of
            // -90 gives true, which becomes 270.
            istoptoleft = (yangle <= 0)
        }
        return doubleArrayOf(dirrotate, xangle, yangle)
    }

    fun getOrientation(): Int {
        return if (islandscape) {
            if (istoptoleft)
                270
            else
                90
        } else {
            0
        }
    }

}
