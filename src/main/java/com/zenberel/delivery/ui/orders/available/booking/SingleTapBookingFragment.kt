/*
 * Shows the available booking times in a number picker and reports the chosen one to the
 * presenter. Each of the three state methods sets which of background, message, picker and
 * progress is visible, and whether the action button is enabled. The presenter drives these
 * states. A confirm click sends the picker's index back to the presenter, which answers by calling
 * showNewConversation with the chat message to open.
 */
package com.zenberel.delivery.ui.orders.available.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import support.chat.ChatApi
import com.zenberel.delivery.databinding.SingleTapBookingFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class SingleTapBookingFragment : BaseMoxyFragment<SingleTapBookingPresenter>(), SingleTapBookingView {

    /**
     * Inflated through the viewBinding delegate; onCreateView hands its root to the framework, so
     * every view lookup goes through this binding.
     */
    private val binding by viewBinding(SingleTapBookingFragmentBinding::inflate)

    /**
     * Obtained through moxyPresenter, so the presenter instance comes from presenterProvider
     * rather than being constructed here.
     */
    override val presenter: SingleTapBookingPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(::onConfirmClick)
        // Without wrapping, scrolling stops at the first and last variant instead of looping
        // round.
        binding.picker.wrapSelectorWheel = false
    }

    private fun onConfirmClick(view: View) {
        // The picker value is an index from 0 to size minus 1, and the presenter maps it back to
        // its own list in the same order.
        presenter.onVariantSelected(binding.picker.value)
    }

    override fun showProgressState() {
        binding.background.setVisibleOrInvisible(false)
        binding.message.setVisibleOrInvisible(false)
        binding.picker.setVisibleOrInvisible(false)
        binding.progress.setVisibleOrInvisible(true)

        // Disabled while loading, so no index can be sent before any variants are shown.
        binding.actionButton.isEnabled = false
    }

    override fun showAvailableVariants(variants: List<String>) {
        binding.background.setVisibleOrInvisible(true)
        binding.message.setVisibleOrInvisible(false)
        binding.picker.setVisibleOrInvisible(true)
        binding.progress.setVisibleOrInvisible(false)

        binding.actionButton.isEnabled = true
        binding.picker.apply {
            minValue = 0
            // For three variants this gives a range of 0 to 2. The presenter calls this method
            // only with a non-empty list, so the maximum is never negative.
            maxValue = variants.size - 1
            // The formatter turns each index into its label from the list.
            setFormatter(VariantsFormatter(variants))
        }
    }

    override fun showFailureMessage(message: String) {
        binding.background.setVisibleOrInvisible(false)
        binding.message.setVisibleOrInvisible(true)
        binding.picker.setVisibleOrInvisible(false)
        binding.progress.setVisibleOrInvisible(false)

        binding.message.text = message
        // Disabled both on a load error and on an empty result, so no selection can be confirmed
        // in either case.
        binding.actionButton.isEnabled = false
    }

    override fun showPrimaryTitle(title: String) {
        binding.footerText.text = title
    }

    override fun showAcceptButtonText(text: String) {
        binding.actionButton.text = text
    }

    override fun showNewConversation(
        chat: ChatApi,
        initialMessage: String
    ) {
        // requireContext throws if the fragment is not attached to a context.
        chat.openConversation(requireContext(), initialMessage)
    }
}
