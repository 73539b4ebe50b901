package ru.mibetec.base.utils

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import resources.Colors

/**
 * Tints the spinner with the app's progress colour.
 */
fun ProgressBar.tintProgress() = tintIndeterminateDrawable(Colors.progressTint)

/**
 * Sets the view's elevation, given in pixels.
 */
fun View.applyElevation(elevationPx: Int) = ViewCompat.setElevation(this, elevationPx.toFloat())
