package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The courier's info screen, with or without its back button.
 */
class CourierInfoScreen(private val showBackButton: Boolean) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): CourierInfoFragment =
        CourierInfoFragment.newInstance(showBackButton)
}
