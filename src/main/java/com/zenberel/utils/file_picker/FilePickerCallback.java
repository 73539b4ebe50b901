/*
 * Receives either the picked file or an error from file picking.
 */
package com.zenberel.utils.file_picker;

import java.io.File;

public interface FilePickerCallback {

    void onFilePicked(File file);

    void onFilePickError(FilePickerError error);
}
