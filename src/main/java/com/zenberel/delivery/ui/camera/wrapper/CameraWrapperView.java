/*
 * View contract whose single command opens the camera for a photo type.
 */
package com.zenberel.delivery.ui.camera.wrapper;

import moxy.MvpView;

import ru.mibetec.ui.camera.PhotoTypeContract;

public interface CameraWrapperView extends MvpView {
	void openCamera(PhotoTypeContract photoType);
}
