/*
 * Handles a click on one balance-type button by passing that button's balance to the presenter of
 * its fragment, read at click time.
 */
package com.zenberel.delivery.ui.balance

import android.view.LayoutInflater
import android.view.View
import com.zenberel.delivery.model.balance.local.Balance
import java.util.ArrayList

internal class BalanceTypeClickListener(
    private val balance: Balance,
    private val fragment: BalanceFragment,
    inflater: LayoutInflater,
    list: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.onBalanceTypeClicked(balance)
    }

}
