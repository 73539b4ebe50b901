/*
 * Hosts the order batch details screen. The batch id comes from a courier app deep link or an
 * intent extra. On first creation, the id and an optional list refresh id build the
 * OrderBatchDetailsFragment placed in the container. The activity finishes when a cancellation
 * message names this batch as cancelled. The companion builds the intent carrying the extras read
 * back here.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import com.zenberel.utils.getDeepLinkTarget
import com.zenberel.utils.isCourierAppLink
import app.res.ResourceIds
import res.ResourceLayouts
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.order_list.local.RefreshId
import app.screens.base.BaseActivity

class OrderBatchDetailsActivity : BaseActivity() {

    override val containerId: Int get() = ResourceIds.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityOrderBatchDetails)

        // After recreation the framework restores the existing fragment, so replacing the root
        // again would discard that state.
        if (savedInstanceState == null) {
            replaceRoot(
                OrderBatchDetailsFragment.newInstance(orderBatchId, orderBatchListRefreshId),
                ScreenAnimation.NONE
            )
        }
    }

    override fun onCancellationMessage(cancellationMessage: CancellationMessage) {
        super.onCancellationMessage(cancellationMessage)

        if (cancellationMessage is CancellationMessage.CancelledOrderBatchMessage
            && cancellationMessage.orderBatchId == orderBatchId
        ) {
            finish()
        }
    }

    private val orderBatchId by lazy {
        if (intent.isCourierAppLink()) {
            intent.getDeepLinkTarget()!!.toLong()
        } else {
            // For non-link launches getLong returns 0 if the key is absent; the !! throws only
            // when extras are null.
            intent?.extras?.getLong("order_batch_id")!!
        }
    }

    private val orderBatchListRefreshId by lazy {
        intent?.extras?.getSerializable(
            "order_batch_list_refresh_id"
        ) as? RefreshId
    }

    companion object {

        fun createIntent(context: Context, orderBatchId: Long, id: RefreshId?): Intent {
            return buildIntent(context, orderBatchId, id)
        }

        fun buildIntent(context: Context, orderBatchId: Long, id: RefreshId?): Intent {
            val intent = Intent(context, OrderBatchDetailsActivity::class.java)
            intent.putExtra("order_batch_id", orderBatchId)
            intent.putExtra("order_batch_list_refresh_id", id)
            return intent
        }

        fun start(context: Context, orderBatchId: Long, id: RefreshId?) {
            context.startActivity(createIntent(context, orderBatchId, id))
        }
    }
}
