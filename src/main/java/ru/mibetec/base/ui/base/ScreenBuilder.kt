package ru.mibetec.base.ui.base

import android.os.Parcelable

/**
 * Parcelable, so a builder can be passed in a Bundle or Intent.
 */
interface ScreenBuilder: Parcelable {
    fun getScreen(): a5.n_2
}
