package ru.mibetec.base.ui.base

import androidx.fragment.app.Fragment

/**
 * Puts fragments into the container of an activity.
 */
interface ActivityRouter {

    /**
     * Replaces whatever the container holds with [newRoot], without adding to the back stack.
     */
    fun replaceRoot(
        newRoot: Fragment,
        animation: ScreenAnimation = ScreenAnimation.NONE,
        tag: String? = null
    )

    /**
     * Puts [fragment] over the current one and adds the transaction to the back stack, so back
     * returns to the previous fragment.
     */
    fun addFragment(
        fragment: Fragment,
        tag: String? = null,
        animation: ScreenAnimation = ScreenAnimation.SLIDE
    )

    /**
     * Removes all fragments of the back stack.
     */
    fun popAllFragments()
}
