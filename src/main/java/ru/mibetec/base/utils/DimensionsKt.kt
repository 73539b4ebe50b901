@file:JvmName("DimensionsKt")

package ru.mibetec.base.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Converts dpi into pixel using screen scale factor.
 * @receiver Context.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Context.dpToPx(dp: Float) = resources.dpToPx(dp)

/**
 * Converts dpi into pixel using screen scale factor.
 * @receiver Resources.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Resources.dpToPx(dp: Float) = dp * displayMetrics.density

/**
 * Converts dpi into pixel using screen scale factor.
 * @receiver View.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun View.dpToPx(dp: Float) = resources.dpToPx(dp)

/**
 * Converts dpi into pixel using screen scale factor.
 * @receiver Fragment.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Fragment.dpToPx(dp: Float) = resources.dpToPx(dp)

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver Context.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Context.dpToPxRounded(dp: Int) = resources.dpToPxRounded(dp)

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver Resources.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Resources.dpToPxRounded(dp: Int) = (dp * displayMetrics.density).roundToInt()

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver View.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun View.dpToPxRounded(dp: Int) = resources.dpToPxRounded(dp)

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver Dialog.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Dialog.dpToPxRounded(dp: Int) = context.dpToPxRounded(dp)

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver Fragment.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun Fragment.dpToPxRounded(dp: Int) = resources.dpToPxRounded(dp)

/**
 * Converts dpi into pixel using screen scale factor and rounds the result.
 * @receiver RecyclerView.ViewHolder.
 * @param dp Size in dpi.
 * @return Size in pixel.
 */
fun RecyclerView.ViewHolder.dpToPxRounded(dp: Int) = itemView.dpToPxRounded(dp)

/**
 * Converts pixel into dpi using screen scale factor.
 * @receiver Resources.
 * @param px Size in pixel.
 * @return Size in dpi.
 */
fun Resources.pxToDp(px: Int): Int = (px / displayMetrics.density).toInt()

/**
 * Converts pixel into dpi using screen scale factor.
 * @receiver Fragment.
 * @param px Size in pixel.
 * @return Size in dpi.
 */
fun Fragment.pxToDp(px: Int) = resources.pxToDp(px)
