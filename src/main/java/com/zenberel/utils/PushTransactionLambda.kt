/*
 * Transaction block that replaces the fragment in container id with cls and records the step on
 * the back stack under tag.
 */
package com.zenberel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ru.mibetec.base.ui.base.ScreenAnimation

internal class PushTransactionLambda(
    private val animation: ScreenAnimation,
    private val id: Int,
    private val cls: Class<out Fragment>,
    private val args: Bundle?,
    private val tag: String?
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        // Animations have to be set before replace, because they apply only to operations added
        // after this call.
        transaction.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit
        )
        transaction.replace(id, cls, args, tag)
        transaction.addToBackStack(tag)
    }
}
