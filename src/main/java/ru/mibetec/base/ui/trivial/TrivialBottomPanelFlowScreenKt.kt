/*
 * Wraps this fragment screen in a bottom panel dialog screen whose flow starts from this same
 * screen, passing onDismissed on.
 */
@file:JvmName("TrivialBottomPanelFlowScreenKt")

package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.androidx.FragmentScreen

fun FragmentScreen.wrapBottomPanel(onDismissed: () -> Unit = {}) = object : TrivialBottomPanelFlowScreen(onDismissed) {
    override fun createRootFragmentScreen(): FragmentScreen {
        return this@wrapBottomPanel
    }
}
