package ru.mibetec.base.utils

import android.content.Context
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Opens [file] with [FileHelper]
 */
fun Context.shareFile(file: File) {
    FileHelper.openFile(this, file)
}

/**
 * Opens [file] with [FileHelper] from fragment
 */
fun Fragment.shareFile(file: File) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    requireContext().shareFile(file)
}
