/*
 * Screen contract with one callback that shows a photo from a file.
 */
package ru.mibetec.ui.camera.camera;

import java.io.File;

public interface CameraView {

    void showPhoto(File file);

}
