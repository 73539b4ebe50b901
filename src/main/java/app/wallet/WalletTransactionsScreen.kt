package app.wallet

import androidx.fragment.app.t_2
import b5.d_2
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment

/**
 * Модель экрана списка транзакций баланса
 */
class WalletTransactionsScreen(
    private val balance: Balance?
) : d_2 {

    /**
     * The fragment is built from the balance given at construction, which may be null.
     */
    override fun a(factory: t_2): WalletTransactionsFragment {
        return WalletTransactionsFragment.newInstance(balance)
    }
}
