package com.zenberel.delivery.ui.profile.confirmemail

import androidx.fragment.app.FragmentFactory
import b5.d_2

/**
 * The factory argument is not used. The fragment is built from the email alone.
 */
class ConfirmEmailScreen(private val email: String) : d_2 {
    override fun a(factory: FragmentFactory): ConfirmEmailFragment {
        return ConfirmEmailFragment.newInstance(email)
    }
}
