/*
 * Callbacks for showing upload messages, errors and two-part progress, and for opening a file or
 * camera picker.
 */
package com.zenberel.delivery.ui.util.upload.file;

public interface UploadFileView {
    void showMessage(CharSequence message);
    void showError(CharSequence message);
    void updateProgress(int progress, int secondaryProgress, boolean showFileName, boolean progressVisible);
    void hideProgress();
    void showFilePicker();
    void showCameraPicker();
}
