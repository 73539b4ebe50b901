/*
 * Tints a spinner's indeterminate drawable by multiplying its pixels with a color looked up from a
 * resource id.
 */
package ru.mibetec.base.utils

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ProgressBar.tintIndeterminateDrawable(@ColorRes color: Int) {
    indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(context, color),
        PorterDuff.Mode.MULTIPLY
    )
}
