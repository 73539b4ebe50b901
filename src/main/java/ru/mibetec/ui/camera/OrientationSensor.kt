/*
 * Start/stop source of a rotation angle and a flow of portrait/landscape changes.
 */
package ru.mibetec.ui.camera

import kotlinx.coroutines.flow.SharedFlow

interface OrientationSensor {
    val rotation: Int
    val orientationFlow: SharedFlow<Orientation>

    fun stop()
    fun start()

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }
}
