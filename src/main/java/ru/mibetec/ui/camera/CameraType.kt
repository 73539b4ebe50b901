/*
 * Names the two camera facings; other() flips between them.
 */
package ru.mibetec.ui.camera

enum class CameraType {
    BACK, SELFIE;

    fun other(): CameraType {
        return if (this == BACK) SELFIE else BACK
    }
}
