/*
 * Screen that lists reasons for abandoning an order batch and acts as the view for
 * AbandonOrderBatchPresenter. Reason taps go to selectReason, the action button to confirmAbandon,
 * and the error-state button to reloadReasons. The presenter drives the UI back through the show
 * and hide methods. Those methods switch the layout between a reason list, an empty state and a
 * load-error state, and swap the action button for a progress bar while work runs.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import app.dalvedor.DalveDorAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.AbandonOrderBatchFragmentBinding
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class AbandonOrderBatchFragment
    : TrackedPresenterActivity<AbandonOrderBatchView, AbandonOrderBatchPresenter>(),
        AbandonOrderBatchView {
    // getLong returns 0 for a missing key, so the !! only fails when arguments itself is null. The
    // value is read lazily on first access.
    val orderBatchId: Long by lazy { arguments?.getLong("order_batch_id")!! }

    private val binding by viewBinding(AbandonOrderBatchFragmentBinding::inflate)
    // The adapter is built with the fragment, but the lambda touches presenter only when a row is
    // tapped. It forwards that row's id.
    private val adapter = DalveDorAdapter { id: Long -> presenter.selectReason(id) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun getScreen(): Screen? = OtherScreen.INSTANCE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter
        // With no item animator, updateItems redraws rows without change animations.
        binding.recyclerView.itemAnimator = null

        // In the error state, showReasonsLoadError gives submitButton the retry title, so this click
        // reloads the reasons.
        binding.submitButton.setOnClickListener(this::onRetryButtonClick)
        binding.actionButton.setOnClickListener(this::onAbandonButtonClick)
    }

    private fun onRetryButtonClick(view: View) {
        presenter.reloadReasons()
    }

    private fun onAbandonButtonClick(view: View) {
        presenter.confirmAbandon()
    }

    override fun showTitle(screenTitle: String) {
        binding.activityBar.setTitle(screenTitle)
    }

    override fun showHeader(title: String, subtitle: String) {
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
    }

    // Closes the host activity.
    override fun closeScreen() {
        requireActivity().finish()
    }

    // showReasonItems, showEmptyState and showReasonsLoadError each leave exactly one of
    // headerPanel, footerPanel and secondProgressBar visible.
    override fun showReasonItems(items: List<Any?>) {
        binding.headerPanel.isVisible = true
        binding.footerPanel.isVisible = false
        binding.secondProgressBar.isVisible = false
        // Every element must be a ListItem. Any other value, or null, throws ClassCastException
        // here.
        adapter.updateItems(items.map { it as ListItem })
    }

    override fun showProgress() {
        // isInvisible keeps the button's layout space while the progress bar sits in its place.
        // hideProgress() reverses this.
        binding.actionButton.isInvisible = true
        binding.progressBar.isVisible = true
    }

    override fun hideProgress() {
        binding.actionButton.isVisible = true
        // isInvisible hides the progress bar but keeps its layout space, mirroring how
        // showProgress hides the button.
        binding.progressBar.isInvisible = true
    }

    override fun showEmptyState() {
        binding.headerPanel.isVisible = false
        binding.footerPanel.isVisible = false
        // In the empty state, only secondProgressBar is shown.
        binding.secondProgressBar.isVisible = true
    }

    // Error dialogs pass no onClose, so dismissing them does not notify the presenter.
    override fun showAbandonErrorDialog(errorMessage: String) {
        showSimpleDialog(errorMessage)
    }

    override fun showMessage(message: String) {
        // Dismissing this dialog also calls presenter.onSuccessDialogDismissed().
        showSimpleDialog(message, onClose = { presenter.onSuccessDialogDismissed() })
    }

    override fun showReasonMissingDialog(errorMessage: String) {
        showSimpleDialog(errorMessage)
    }

    override fun showReasonsLoadError(errorMessage: String, retryButtonTitle: String) {
        binding.headerPanel.isVisible = false
        binding.footerPanel.isVisible = true
        binding.secondProgressBar.isVisible = false

        binding.summaryText.text = errorMessage
        binding.submitButton.text = retryButtonTitle
    }

    override fun showButtonText(text: String) {
        binding.actionButton.text = text
    }

    // The default onClose does nothing, so only showMessage reacts to dismissal.
    private fun showSimpleDialog(message: String, onClose: () -> (Unit) = {}) {
        showAlertWithAllCallbacks(
            message = message,
            onDismissed = onClose,
        )
    }

    companion object {
        fun newInstance(orderBatchId: Long) =
            AbandonOrderBatchFragment().apply {
                // The id is stored as a Serializable Long, and the orderBatchId getter reads it
                // back with getLong.
                arguments = Bundle().apply { putSerializable("order_batch_id", orderBatchId) }
            }
    }
}
