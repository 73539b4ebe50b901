/*
 * Cicerone screen that shows the payout details fragment for one payout transaction.
 */
package payouttransaction

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment
import ru.mibetec.model.courier.local.PayoutTransaction

/**
 * The details of one payout from the payout history.
 */
class PayoutTransactionScreen(private val payoutTransaction: PayoutTransaction) : FragmentScreen {

    /**
     * Ignores the given factory and builds the fragment through newInstance with the transaction.
     */
    override fun createFragment(factory: FragmentFactory): PayoutDetailsFragment =
        PayoutDetailsFragment.newInstance(payoutTransaction)
}
