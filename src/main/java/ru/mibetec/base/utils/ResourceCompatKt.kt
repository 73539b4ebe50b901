package ru.mibetec.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Colour of [colorRes] in [context]'s theme, as [ContextCompat.getColor] gives it on every API level.
 */
fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * Drawable of [drawableRes] in [context]'s theme, as [ContextCompat.getDrawable] gives it on every API level.
 */
fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
