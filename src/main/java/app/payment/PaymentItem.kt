/*
 * List items for payment choices that share a title and icon; MethodsItem carries check-in
 * methods, and CodItem carries a CodPaymentType and a guide resource key.
 */
package app.payment

import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Point

sealed class PaymentItem constructor(
    val title: String,
    val iconRes: Int
) : ListItem() {

    class MethodsItem(
        title: String,
        iconRes: Int,
        val methods: List<Point.CheckInMethod>
    ) : PaymentItem(title, iconRes) {

    }

    /**
     * cashAllowed and cardAllowed default to true, so a caller must pass false to turn either off.
     */
    class CodItem(
        title: String,
        iconRes: Int,
        val codPaymentType: CodPaymentType,
        val cashAllowed: Boolean = true,
        val cardAllowed: Boolean = true,
        val guideResourceKey: String
    ) : PaymentItem(title, iconRes) {
    }

}
