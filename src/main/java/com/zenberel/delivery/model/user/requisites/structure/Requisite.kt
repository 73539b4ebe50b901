package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable
import java.io.Serializable
import ru.mibetec.model.courier.local.models.Keyed

/**
 * Описание реквизита пользователя
 */
interface Requisite : Keyed, Serializable, Parcelable {

    /**
     * Тип реквизита
     */
    val type: RequisiteType

    /**
     * Ключ реквизита
     */
    override val key: String

    /**
     * Короткое описание ключа реквизита
     */
    val readableDescription: Int
}
