/*
 * Unwraps the courier from an Optional; the !! throws NullPointerException when empty, which
 * CourierPresentPredicate can rule out beforehand.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.utils.Optional
import ru.mibetec.model.courier.local.models.CourierWithRelations

internal object CourierFromOptional : Function1<Optional<CourierWithRelations>, CourierWithRelations> {
    override fun invoke(optional: Optional<CourierWithRelations>): CourierWithRelations {
        return optional.value!!
    }
}
