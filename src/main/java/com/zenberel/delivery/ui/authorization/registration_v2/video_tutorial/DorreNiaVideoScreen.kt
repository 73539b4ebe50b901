/*
 * Router screen keyed "registration_tutorial_video" that builds its fragment with
 * DorreNiaVideoFragment.create(), ignoring the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class DorreNiaVideoScreen : FragmentScreen {
    override val screenKey = "registration_tutorial_video"

    override fun createFragment(factory: FragmentFactory) =
        DorreNiaVideoFragment.create()
}
