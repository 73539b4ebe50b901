/*
 * Shows a list of Balance objects in a BalanceFragment hosted in rootView. The companion's launch
 * method packs the list into an ArrayList extra, and onCreate reads it back to build the fragment.
 */
package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.model.balance.local.Balance
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.FragmentAnimation
import `in`.wefast.R

class BalanceActivity : BaseActivity() {

    override fun getScreenName(): String {
        return "Balance Screen"
    }

    override val containerId: Int
        get() = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.balance_activity)

        @Suppress("UNCHECKED_CAST")
        val balances = intent.getSerializableExtra(BALANCES_EXTRA_KEY) as ArrayList<Balance>
        // On recreation the existing fragment is kept, so the root is replaced only on first
        // creation.
        if (savedInstanceState == null) {
            replaceRoot(BalanceFragment.Companion.newInstance(balances), FragmentAnimation.NONE)
        }
    }

    companion object {
        private val BALANCES_EXTRA_KEY = "balances"

        @JvmStatic
        fun launch(context: Context, balances: List<Balance>) {
            val intent = Intent(context, BalanceActivity::class.java)
            // The list is copied into an ArrayList, which is Serializable and matches the cast in
            // onCreate.
            intent.putExtra(BALANCES_EXTRA_KEY, ArrayList(balances))
            context.startActivity(intent)
        }
    }
}
