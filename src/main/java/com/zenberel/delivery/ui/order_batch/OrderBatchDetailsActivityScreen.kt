/*
 * Describes a Cicerone activity screen that, when navigated to, builds an intent opening the order
 * batch details activity for the stored batch id.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class OrderBatchDetailsActivityScreen(private val orderBatchId: Long) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return OrderBatchDetailsActivity.createIntent(context, orderBatchId, null)
    }
}
