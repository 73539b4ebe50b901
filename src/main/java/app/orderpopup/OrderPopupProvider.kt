package app.orderpopup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * The offer popup's calls, whatever its type: load its order or batch, report it shown or
 * dismissed, accept or reject the offer.
 */
interface OrderPopupProvider {

    fun fetchOrderListItem(popup: OrderPopup): Single<OrderListItem>

    fun markShown(popup: OrderPopup): Completable

    fun markDismissed(popup: OrderPopup): Completable

    fun accept(popup: OrderPopup): Completable

    fun reject(popup: OrderPopup): Single<*>
}
