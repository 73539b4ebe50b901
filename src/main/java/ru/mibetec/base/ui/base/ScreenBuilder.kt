/*
 * Parcelable description of a Cicerone screen that can travel in a Bundle.
 */
package ru.mibetec.base.ui.base

import android.os.Parcelable
import com.github.terrakok.cicerone.Screen

interface ScreenBuilder: Parcelable {
    fun getScreen(): Screen
}
