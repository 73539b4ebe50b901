/*
 * Shows an empty vertical gap inside a composite registration step. The Moxy presenter comes from
 * presenterProvider, and that presenter calls setHeight when its view first attaches, which
 * resizes the inflated content view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationV2SpaceFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class RegistrationV2SpaceFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2SpacePresenter>(),
    RegistrationV2SpaceView {

    override val presenter by moxyPresenter<RegistrationV2SpacePresenter> {
        // The provided presenter is cast with as, so a provider holding another presenter type
        // throws ClassCastException here.
        presenterProvider.get() as RegistrationV2SpacePresenter
    }
    private val binding by viewBinding(RegistrationV2SpaceFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun setHeight(height: Int) {
        // The height arrives in dp and is converted to whole pixels. requestLayout is needed
        // because changing layoutParams alone does not trigger a new measure pass.
        binding.content.layoutParams.height = dpToPxRounded(height)
        binding.content.requestLayout()
    }
}
