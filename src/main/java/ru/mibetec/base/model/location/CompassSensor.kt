/*
 * Turns rotation-vector sensor events into a compass heading for the callback. start registers
 * this listener at UI rate and stop unregisters it. Between the two calls, each event fills the
 * shared rotation matrix and then the orientation array, whose azimuth goes out in degrees.
 */
package ru.mibetec.base.model.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reports the device heading in degrees from north (0..360) while started; a device without a
 * rotation sensor reports nothing.
 */
class CompassSensor(context: Context, private val onBearingChanged: (Float) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun start() {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // getOrientation gives azimuth in -180..180 degrees. Adding 360 and taking the remainder
        // maps it to 0..360, so -90 becomes 270 and 45 stays 45.
        onBearingChanged((degrees + 360f) % 360f)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
