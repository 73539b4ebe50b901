/*
 * Screen contract with callbacks to retake or confirm a captured result.
 */
package ru.mibetec.ui.camera.result_preview;

public interface CameraResultPreviewView {

  void onRetake();

  void onConfirm();
}
