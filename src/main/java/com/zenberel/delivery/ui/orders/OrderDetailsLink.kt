/*
 * Navigation screen for the order details activity. It stores an order id string and builds the
 * launch intent only when navigation asks for it.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class OrderDetailsLink(private val id: String) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        // Always uses buildMapIntent, whichever screen navigates here.
        return OrderDetailsActivity.buildMapIntent(context, id, null)
    }
}
