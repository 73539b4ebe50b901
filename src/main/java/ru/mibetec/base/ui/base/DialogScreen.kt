package ru.mibetec.base.ui.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Screen

/**
 * A screen shown as a dialog over the current one. Navigators show it with
 * [DialogFragment.show] instead of putting it into their container, so it is not on their stack.
 */
interface DialogScreen : Screen {

    fun createFragment(factory: FragmentFactory): DialogFragment
}
