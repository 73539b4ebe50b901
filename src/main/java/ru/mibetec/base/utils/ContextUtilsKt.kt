/*
 * Extension helpers on Context that fetch colors and drawables through ContextCompat, turn a
 * drawable resource into a bitmap, derive a context whose resources use a chosen locale, and open
 * links with a view intent. drawableToBitmap builds on getDrawableCompat, and
 * getLocalizedResources builds on withLocale.
 */
@file:JvmName("ContextUtilsKt")

package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import java.net.URL
import java.util.Locale

/**
 * Вспомогательные методы для интеракции с контекстом.
 */

fun Context.getColorCompat(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getColorStateListCompat(resId: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, resId)

fun Context.drawableToBitmap(resId: Int): Bitmap? {
    val drawable = getDrawableCompat(resId) ?: return null
    // The drawable's existing bitmap is returned instead of a new one.
    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }
    // Bounds must be set before draw, and they match the bitmap's intrinsic size.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return bitmap
}

fun Context.getDrawableCompat(resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Context.withLocale(locale: Locale): Context {
    val config = resources.configuration
    // The configuration is copied, so only the returned context sees the new locale and this
    // context keeps its own.
    val override = Configuration(config)
    override.setLocale(locale)
    return createConfigurationContext(override)
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    return withLocale(locale).resources
}

/**
 * If no activity handles the intent, startActivity throws ActivityNotFoundException.
 */
fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.openUrlFromUrl(url: URL) = openUrl(url.toExternalForm())
