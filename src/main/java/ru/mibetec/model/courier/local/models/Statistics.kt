package ru.mibetec.model.courier.local.models

import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.base.utils.getDecimalOrNull
import ru.mibetec.base.utils.getOptionalInt

/**
 * Статистика курьера
 */
data class Statistics(
        // сколько заказов он закрыл по безналичному расчету
        val ordersCashlessCount: Int,
        // сколько заказов он закрыл всего
        val totalOrdersCount: Int,
        // сколько заказов по iBox он закрыл
        val iBoxOrdersCount: Int,
        // сколько заработал за всё время
        val earnedAllTime: BigDecimal,
        // сколько очков заработал за всё время
        val earnedAllTimePoints: BigDecimal
) {

    /**
     * The two order counts are required and getInt throws JSONException when either is missing;
     * the iBox count and both earnings are optional and default to zero.
     */
    constructor(json: JSONObject) : this(
            json.getInt("orders_count_noncash_all_time"),
            json.getInt("orders_count_all_time"),
            getOptionalInt(json, "ibox_orders_count_all_time") ?: 0,
            getDecimalOrNull(json, "earned_all_time") ?: BigDecimal.ZERO,
            getDecimalOrNull(json, "earned_all_time_points") ?: BigDecimal.ZERO
    )
}
