package contract

import android.view.View
import app.ui.items.ActionButtonsItem
import com.zenberel.delivery.ui.order_popup.view.OrderPopupDialog
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch

/**
 * The order popup as its presenters see it: a view drawn in a system window or in an activity.
 */
interface OrderPopupContractView {
    val systemView: View

    fun showItems(items: List<ListItem>)

    fun replaceItem(item: ActionButtonsItem)

    fun showDialog(dialog: OrderPopupDialog)

    fun showOrderDetails(order: Order)

    fun showOrderBatchDetails(orderBatch: OrderBatch)

    fun vibrate()
}
