package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import androidx.fragment.app.FragmentFactory
import screens.ScreenContract

/**
 * Registered as "registration_tutorial_video". Each createScreen call yields a new fragment.
 */
class DorreNiaVideoScreen : ScreenContract {
    override val screenName = "registration_tutorial_video"

    override fun createScreen(factory: FragmentFactory) =
        DorreNiaVideoFragment.create()
}
