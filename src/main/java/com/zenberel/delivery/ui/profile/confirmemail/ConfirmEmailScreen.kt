package com.zenberel.delivery.ui.profile.confirmemail

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2

/**
 * The factory argument is not used. The fragment is built from the email alone.
 */
class ConfirmEmailScreen(private val email: String) : d_2 {
    override fun createFragment(factory: FragmentFactory): ConfirmEmailFragment {
        return ConfirmEmailFragment.newInstance(email)
    }
}
