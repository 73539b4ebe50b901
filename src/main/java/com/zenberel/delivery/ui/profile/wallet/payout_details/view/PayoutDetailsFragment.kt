/*
 * Shows the payout details screen as a Compose view and takes its PayoutTransaction from the
 * fragment arguments. newInstance stores the transaction in a Bundle under the key
 * "payoutTransaction", and ArgumentDelegate reads it back under the same key, so the two strings
 * must stay equal. The layout redraws from the view model's state stream and passes close and link
 * taps to the view model.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsViewModel
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.model.courier.local.PayoutTransaction

class PayoutDetailsFragment : BaseMvvmFragment<PayoutDetailsViewModel, PayoutDetailsViewModel.Effect>() {

    /**
     * Read from the arguments on every access; requireArguments throws IllegalStateException if
     * the fragment has no arguments, so instances should come from newInstance.
     */
    internal val payoutTransaction: PayoutTransaction by ArgumentDelegate("payoutTransaction")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // collectAsState subscribes to viewStates, so each new state recomposes the layout.
        PayoutDetailsLayout(
            state = viewModel.viewStates().collectAsState().value,
            onClosePressed = { viewModel.onCloseClicked() },
            onLinkClicked = { viewModel.onLinkClicked(it) }
        )
    }

    override fun handleEffect(eff: PayoutDetailsViewModel.Effect) { }

    companion object {

        fun newInstance(payoutTransaction: PayoutTransaction) =
            PayoutDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("payoutTransaction", payoutTransaction)
                }
            }
    }

    class ArgumentDelegate(private val key: String) : ReadWriteProperty<Fragment, Serializable> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): PayoutTransaction {
            // The cast throws ClassCastException if the stored value is some other Serializable.
            return thisRef.requireArguments().getSerializable(key) as PayoutTransaction
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Serializable) {
            return thisRef.requireArguments().putSerializable(key, value)
        }
    }
}
