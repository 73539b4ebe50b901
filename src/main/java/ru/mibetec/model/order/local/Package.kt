package ru.mibetec.model.order.local

import java.io.Serializable
import java.math.BigDecimal

/**
 * Total due is itemPaymentAmount times itemsCount, e.g. 3 × 150 = 450.
 */
data class Package(

    val wareCode: String?,

    // Описание
    val description: String?,

    // Количество доставляемых единиц товара
    val itemsCount: Int,

    // Сумма к оплате за 1шт
    val itemPaymentAmount: BigDecimal

) : Serializable
