/*
 * Shows the rating tab of an order's details: a rating bar, a comment field and a submit button,
 * all drawn from RateClientViewModel states. User input goes one way into the view model through
 * setRating, setComment and submitRating. Each emitted state is rendered back onto the views, and
 * one-off events reach handleEffect, where only Snack is shown. The order id travels in the
 * fragment arguments, so the fragment has to be created through newInstance.
 */
package com.zenberel.delivery.ui.orders.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenberel.delivery.databinding.FragmentRateClientBinding
import com.zenberel.delivery.ui.orders.OrderDetailsTab
import kotlinx.coroutines.flow.collectLatest
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding

/**
 * The order details tab where the courier rates the client of a delivered order and may leave a
 * comment. Everything shown comes from RateClientViewModel's state.
 */
class RateClientFragment : BaseMvvmFragment<RateClientViewModel, RateClientViewModel.RateClientEvent>(), OrderDetailsTab {

    companion object {
        private const val ARG_ORDER_ID = "order_id"

        fun newInstance(orderId: String): RateClientFragment = RateClientFragment().apply {
            arguments = bundleOf(ARG_ORDER_ID to orderId)
        }
    }

    /**
     * Read lazily from the arguments; the !! throws if the fragment was built without newInstance.
     */
    val orderId: String by lazy { requireArguments().getString(ARG_ORDER_ID)!! }

    private val binding by viewBinding(FragmentRateClientBinding::inflate)

    override val isEnabled: Boolean
        get() = true

    override val key: OrderDetailsTab.Key
        get() = OrderDetailsTab.Key.RATE_CLIENT

    override val tabFragment: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fromUser filters out the changes that render makes when it sets the rating, so a new
        // state is not sent back as a user rating.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) viewModel.setRating(rating.toInt())
        }
        binding.commentInput.doAfterTextChanged { text ->
            // The rendered state writes the same text back; only a change is passed on.
            if (text.toString() != viewModel.state.comment) viewModel.setComment(text.toString())
        }
        binding.submitButton.setOnClickListener { viewModel.submitRating() }

        // States are collected in the view lifecycle's scope and only while it is at least
        // started, so no views are touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewStates().collectLatest { render(it) }
        }
    }

    private fun render(state: RateClientViewState) {
        binding.descriptionText.text = state.description
        binding.ratingBar.rating = state.rating.toFloat()
        // When editing is not allowed, the bar becomes an indicator and the comment field is
        // disabled, so neither one accepts input.
        binding.ratingBar.setIsIndicator(!state.isEditingAllowed)
        // setText runs only when the text differs. This keeps the cursor in place and stops
        // doAfterTextChanged from looping.
        if (binding.commentInput.text.toString() != state.comment) {
            binding.commentInput.setText(state.comment)
        }
        binding.commentInput.hint = state.hint
        binding.commentInput.isEnabled = state.isEditingAllowed
        binding.progress.visibility = if (state.isSendingRating) View.VISIBLE else View.GONE
        val button = state.button
        // A null button hides the view; its enabled flag and text are set only while it is shown.
        binding.submitButton.visibility = if (button != null) View.VISIBLE else View.GONE
        if (button != null) {
            binding.submitButton.isEnabled = button.enabled
            binding.submitButton.text = button.text
        }
    }

    override fun handleEffect(eff: RateClientViewModel.RateClientEvent) {
        if (eff is RateClientViewModel.RateClientEvent.Snack) {
            showSnackbarOnFragment(eff.message, eff.style)
        }
    }
}
