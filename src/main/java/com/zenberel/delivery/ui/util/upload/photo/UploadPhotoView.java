/*
 * Callbacks for showing photo upload messages, errors and two-part progress, and for opening the
 * photo picker.
 */
package com.zenberel.delivery.ui.util.upload.photo;

public interface UploadPhotoView {
    void showMessage(CharSequence message);
    void showError(CharSequence message);
    void updateProgress(int progress, int secondaryProgress, boolean showFileName, boolean progressVisible);
    void hideProgress();
    void showPhotoPicker();
}
