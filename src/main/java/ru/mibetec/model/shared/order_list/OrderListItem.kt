package ru.mibetec.model.shared.order_list

import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint
import java.io.Serializable
import ru.mibetec.model.shared.HasCoordinates
import java.math.BigDecimal

/**
 * One row of the mixed order lists (available, active, completed): an Order or an OrderBatch.
 * The map places it at its first point.
 */
interface OrderListItem : Serializable, HasCoordinates {

    val orderListType: OrderListItemType

    val uniqueId: Long

    val startDate: DateTime?

    val nextDate: DateTime?

    val onMapAmount: BigDecimal

    val firstPointLocation: GeoPoint

    override val lat: Double
        get() = firstPointLocation.lat

    override val lon: Double
        get() = firstPointLocation.lon

    val taxiModeActivityRatingChangeOrderAccept: Int?

    val taxiModeActivityRatingChangeOrderReject: Int?

    val taxiModeActivityRatingChangeOrderWithdraw: Int?
}
