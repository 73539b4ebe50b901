/*
 * Shows a labelled checkbox for a boolean registration field and reports each change of the check
 * state to its presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.RegistrationV2BoolFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.viewBinding

class RegistrationV2BoolFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2BoolFieldPresenter>(), MvpView {

    override val presenter: RegistrationV2BoolFieldPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationV2BoolFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The binding's root is a FrameLayout, which matches the narrowed return type.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every change of the check state, whether from the box or the label, reaches the
        // presenter through this one listener.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onCheckedChanged(isChecked)
        }
        binding.label.setOnClickListener {
            // Tapping the label toggles the box, which fires the listener above, so both paths
            // report the same way.
            binding.checkBox.toggle()
        }
    }
}
