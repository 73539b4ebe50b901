/*
 * Cicerone screen for the balance transactions list: createFragment ignores the given factory and
 * builds the fragment from the stored, possibly null, balance.
 */
package app.wallet

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment

/**
 * Модель экрана списка транзакций баланса
 */
class WalletTransactionsScreen(
    private val balance: Balance?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): WalletTransactionsFragment {
        return WalletTransactionsFragment.newInstance(balance)
    }
}
