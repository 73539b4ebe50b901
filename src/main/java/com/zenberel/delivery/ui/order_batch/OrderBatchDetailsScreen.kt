package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * Opens the details of one order batch.
 */
class OrderBatchDetailsScreen(private val orderBatchId: Long) : ActivityScreen {
    override fun createIntent(context: Context): Intent =
        OrderBatchDetailsActivity.createIntent(context, orderBatchId, null)
}
