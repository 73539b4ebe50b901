/*
 * Keeps the provider and calls createRootFragmentScreen at each invoke, so every call gets
 * whatever the provider returns then.
 */
package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.androidx.FragmentScreen

// Bound reference to the receiver's createRootFragmentScreen().
internal class TrivialFullscreenDialogFlowScreenCreateFragment1(
    private val receiver: RootFragmentScreenProvider
) : () -> FragmentScreen {
    override fun invoke(): FragmentScreen {
        return receiver.createRootFragmentScreen()
    }
}
