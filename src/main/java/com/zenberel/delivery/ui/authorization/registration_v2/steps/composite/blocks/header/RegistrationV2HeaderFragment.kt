/*
 * Shows the header block of a registration step: the presenter pushes a title, an optional top
 * padding and the divider's visibility, and the fragment applies each to its bound layout.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationV2HeaderFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class RegistrationV2HeaderFragment : RegistrationV2CompositeBlockFragment<RegistrationV2HeaderPresenter>(), HeaderView {

    private val presenterDelegate = moxyPresenter { presenterProvider.get() }

    private val bindingDelegate = viewBinding(RegistrationV2HeaderFragmentBinding::inflate)

    private val binding: RegistrationV2HeaderFragmentBinding by bindingDelegate

    override val presenter: RegistrationV2HeaderPresenter by presenterDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun setTitle(title: String) {
        binding.label.text = title
    }

    /**
     * Replaces the root's top padding rather than adding to it, using dp plus EXTRA_PADDING
     * converted to rounded pixels; the other three sides keep their current values. For example,
     * the presenter's 16 becomes 24 dp before conversion.
     */
    override fun addTopSpace(dp: Int) {
        binding.root.apply {
            val paddingTopPx = dpToPxRounded(dp + EXTRA_PADDING)
            setPadding(paddingLeft, paddingTopPx, paddingRight, paddingBottom)
        }
    }

    /**
     * Makes the divider visible; nothing here hides it again.
     */
    override fun showRequiredMark() {
        binding.divider.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_PADDING = 8
    }
}
