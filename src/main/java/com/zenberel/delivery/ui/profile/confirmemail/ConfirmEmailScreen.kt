/*
 * Cicerone navigation screen that builds the confirm-email fragment for the given address through
 * ConfirmEmailFragment.newInstance, not the passed FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.confirmemail

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ConfirmEmailScreen(private val email: String) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): ConfirmEmailFragment {
        return ConfirmEmailFragment.newInstance(email)
    }
}
