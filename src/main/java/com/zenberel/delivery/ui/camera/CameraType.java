/*
 * Lists the two camera choices, BACK and SELFIE, that a photo type can ask for.
 */
package com.zenberel.delivery.ui.camera;

public enum CameraType {
    BACK,
    SELFIE
}
