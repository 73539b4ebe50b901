/*
 * Turns accelerometer readings into a coarse portrait/landscape state and a signed rotation angle.
 * start registers a listener on the default accelerometer, and stop unregisters it. Between those
 * calls, each event updates tiltX, which the rotation getter reads, and may flip orientation,
 * whose setter pushes the new value into a shared flow. The flow replays nothing and keeps one
 * buffered value, so collectors see only the changes made while they are collecting.
 */
package ru.mibetec.ui.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.mibetec.ui.camera.OrientationSensor.Orientation
import kotlin.math.abs

class DeviceOrientationSensor(private val context: Context) : OrientationSensor {
    var tiltX = 0f
    override val rotation: Int
        // Small tilts count as no rotation
        get() = when {
            // For example, tiltX 5 gives 90, -5 gives -90 and 2.9 gives 0; the sign of the X
            // reading picks the direction.
            abs(tiltX) < 3.0f -> 0
            tiltX > 0.0f -> 90
            else -> -90
        }

    override val orientationFlow
        get() = _orientationFlow

    override fun stop() {
        sensorManager.unregisterListener(listener)
    }

    override fun start() {
        sensorManager.registerListener(
            listener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    /**
     * The initial PORTRAIT is written straight to the field without the setter, so nothing is
     * emitted for it.
     */
    var orientation = Orientation.PORTRAIT
        private set(value) {
            field = value
            // With a one-slot buffer and DROP_OLDEST, tryEmit never suspends or fails; a value
            // emitted while no one collects is lost.
            orientationFlow.tryEmit(value)
        }
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val listener = SensorChangeListener()
    private val _orientationFlow =
        MutableSharedFlow<Orientation>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    private inner class SensorChangeListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            tiltX = event.values[0]
            when {
                // Landscape needs Y within ±4.5 and |X| above 3. A device on its side, with X near
                // 9.8 and Y near 0, qualifies. A device lying flat, with both near 0, falls to
                // portrait. The inner whens assign only on a change, so the flow carries
                // transitions only.
                event.values[1] < 4.5 && event.values[1] > -4.5 && abs(event.values[0]) > 3.0f -> {
                    when (orientation) {
                        Orientation.PORTRAIT -> orientation = Orientation.LANDSCAPE
                        Orientation.LANDSCAPE -> Unit
                    }
                }
                else -> {
                    when (orientation) {
                        Orientation.LANDSCAPE -> orientation = Orientation.PORTRAIT
                        Orientation.PORTRAIT -> Unit
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
    }

}
