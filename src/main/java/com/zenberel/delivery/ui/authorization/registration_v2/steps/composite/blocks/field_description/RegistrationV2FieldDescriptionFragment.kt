/*
 * Shows one read-only description block of a registration step, made of a text line and an
 * optional icon. The Moxy presenter pushes its content through the view interface, and the
 * fragment only writes it into the inflated binding.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.zenberel.delivery.databinding.RegistrationV2FieldDescriptionFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationV2FieldDescriptionFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2FieldDescriptionPresenter>(),
    FieldDescriptionView {
    /**
     * Built through presenterProvider on first access. Moxy keeps this presenter while the view is
     * re-created, so the presenter's first-attach setup is not repeated.
     */
    override val presenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2FieldDescriptionFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        return binding.root
    }

    override fun setText(text: String) {
        binding.textView.text = text
    }

    override fun setIconVisible(visible: Boolean) {
        // The icon is set to gone rather than invisible, so a hidden icon takes no space beside
        // the text.
        binding.iconView.setVisibleOrGone(visible)
    }

    override fun setIcon(@DrawableRes iconRes: Int) {
        binding.iconView.setImageResource(iconRes)
    }
}
