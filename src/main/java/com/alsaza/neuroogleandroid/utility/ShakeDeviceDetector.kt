/*
 * Listens to the accelerometer and calls the delegate when the filtered change in acceleration
 * magnitude rises above 12. Construction registers the listener at once through start, each sensor
 * event updates the running values, and stop unregisters it. The lambda constructor wraps a plain
 * callback in the interface.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log

import kotlin.math.sqrt

class ShakeDeviceDetector(context: Context, private val delegate: IShakeDeviceDetector?) : SensorEventListener {

    private val TAG = "ShakeDetector"

    private var mSensorManager : SensorManager

    private var mAccel: Float = 0.toFloat()
    private var mAccelCurrent: Float = 0.toFloat()
    private var mAccelLast: Float = 0.toFloat()

    init {
        this.mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        start()
    }

    constructor(context: Context, callback: () -> Unit) : this(context, object : IShakeDeviceDetector {
        override fun onShakeDevice() {
            callback()
        }
    })

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        this.mAccelLast = this.mAccelCurrent
        // A still device reads about 9.81 here, so delta stays near zero.
        this.mAccelCurrent = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        val delta = this.mAccelCurrent - this.mAccelLast
        // Low-pass filtered acceleration change, gravity excluded
        this.mAccel = this.mAccel * 0.9f + delta
        // Example: from rest with mAccel at 10, a jump in magnitude to 25 gives 10 × 0.9 + 15.19 =
        // 24.19, which fires. The delegate is called again on every later event while mAccel stays
        // above 12.
        if (this.mAccel > 12) {
            Log.d(TAG, "onSensorChanged: Shake event detected")
            delegate?.onShakeDevice()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    fun start() {
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        // After this reset, a still device starts below the threshold, and mAccel decays from 10
        // to 9, then 8.1.
        mAccel = 10f
        mAccelCurrent = SensorManager.GRAVITY_EARTH
        mAccelLast = SensorManager.GRAVITY_EARTH
    }

    fun stop() {
        this.mSensorManager.unregisterListener(this)
    }

    interface IShakeDeviceDetector {
        fun onShakeDevice()
    }
}
