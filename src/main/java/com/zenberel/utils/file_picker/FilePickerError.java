package com.zenberel.utils.file_picker;

/**
 * Why a file pick gave no file.
 */
public enum FilePickerError {
    /** The chosen file is larger than the size limit. */
    FILE_TOO_LARGE,
    /** The chosen file could not be read. */
    READ_FAILED
}
