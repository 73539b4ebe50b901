/*
 * Replaces whatever fragment is in container id with the screen that params describes and applies
 * the animation's four resources; the block adds no back-stack entry, unlike
 * PushTransactionLambda.
 */
package com.zenberel.utils

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.screens.base.ScreenParams
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.commitTransaction

fun FragmentManager.setRootScreen(
    @IdRes id: Int,
    params: ScreenParams,
    animation: ScreenAnimation = ScreenAnimation.SLIDE
) {
    commitTransaction(true) {
        setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
        replace(id, params.screenClass, params.arguments, params.tag)
    }
}
