/*
 * Shows or hides the surge pricing label when the presenter tells it to. hideIndicator and
 * showIndicator only toggle the root view's visibility and set its text, so the formatting and the
 * choice to show stay in the presenter.
 */
package ru.mibetec.ui.surgepricing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.surgepricing.databinding.SurgePricingIndicatorFragmentBinding

/**
 * The surge pricing indicator view implementation.
 */
internal class SurgePricingIndicatorFragment :
    BaseMoxyFragment<SurgePricingIndicatorPresenter>(),
    SurgePricingIndicatorView {

    /**
     * The delegate inflates the binding lazily, and onCreateView returns its root without using
     * the inflater.
     */
    private val binding: SurgePricingIndicatorFragmentBinding by viewBinding(
        SurgePricingIndicatorFragmentBinding::inflate
    )

    override val presenter: SurgePricingIndicatorPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun hideIndicator() {
        // GONE also frees the layout space.
        binding.root.visibility = View.GONE
    }

    override fun showIndicator(text: CharSequence) {
        binding.root.visibility = View.VISIBLE
        binding.indicatorText.text = text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
