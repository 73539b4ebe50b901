/*
 * Shows an order's transactions tab: a child transactions list, a notice for contract orders and
 * an invoice download button. The order comes from the base tab class; onViewCreated builds the
 * view and onOrderLoaded refreshes the button whenever a newer order arrives. A click runs one
 * invoice download at a time behind a progress indicator, then shares the file or shows an error
 * alert, and onDestroyView disposes any download still running.
 */
package com.zenberel.delivery.ui.orders.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.OrderDetailsTransactionsFragmentBinding
import com.zenberel.delivery.model.order.invoices.InvoiceProvider
import com.zenberel.delivery.ui.orders.OrderDetailsTab
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import io.reactivex.disposables.Disposable
import java.io.File
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.shareFile
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.OrderDetailsTransactions
import ru.mibetec.model.order.local.Order

class OrderDetailsTransactionsFragment : OrderDetailsTabFragment() {

    private val binding by viewBinding(OrderDetailsTransactionsFragmentBinding::inflate)

    lateinit var strings: Strings
    lateinit var invoiceProvider: InvoiceProvider

    /**
     * Current download subscription; null or disposed means no download is running, which
     * loadOrderInvoice checks before starting another.
     */
    private var invoiceDisposable: Disposable? = null

    companion object {
        fun newInstance() = OrderDetailsTransactionsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore the child fragment manager brings the list back itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.transactions_container, TransactionsFragment.newInstance(order.id.toLong()))
                .commit()
        }

        binding.notice.text = strings.getString(R.string.order_transactions_contract_notice)

        binding.notice.setVisibleOrGone(order.isContractOrder())

        binding.downloadInvoiceButton.text = strings.getString(R.string.download_invoice)
        binding.downloadInvoiceButton.setOnClickListener { onDownloadInvoiceClick(it) }

        // Set here and again in onOrderLoaded, so the button follows the latest order.
        binding.downloadInvoiceButton.setVisibleOrGone(order.hasInvoice())
    }

    override fun onOrderLoaded(order: Order, oldOrder: Order?) {
        binding.downloadInvoiceButton.setVisibleOrGone(order.hasInvoice())
    }

    private fun onDownloadInvoiceClick(v: View) {
        loadOrderInvoice()
    }

    private fun loadOrderInvoice() {
        // Ignore repeated clicks while a download is still running
        if (invoiceDisposable == null || invoiceDisposable!!.isDisposed) {
            // Progress shows on subscribe and hides in doFinally, which runs after success, error
            // or disposal alike; success shares the file, any error shows the alert.
            invoiceDisposable = invoiceProvider.downloadInvoice(order.id)
                .observeSingleOnMain()
                .doOnSubscribe { binding.progress.setVisibleOrGone(true) }
                .doFinally { binding.progress.setVisibleOrGone(false) }
                .subscribe(
                    { openInvoiceFile(it) },
                    { showErrorAlert() }
                )
        }
    }

    private fun showErrorAlert() {
        showAlertWithAllCallbacks(message = getString(R.string.invoice_download_error))
    }

    private fun openInvoiceFile(file: File) {
        shareFile(file)
    }

    override fun onDestroyView() {
        // Stops a running download so its callbacks do not reach a view being torn down; clearing
        // the field lets a new view start afresh.
        invoiceDisposable?.dispose()
        invoiceDisposable = null
        super.onDestroyView()
    }

    override fun getScreen(): Screen = OrderDetailsTransactions(order.id)

    override val key: OrderDetailsTab.Key get() = OrderDetailsTab.Key.TRANSACTIONS

    /**
     * True only while the scroll view can still scroll up, that is, when it is not at its top.
     */
    override val isEnabled: Boolean get() = binding.scrollView.canScrollVertically(-1)
}
