/*
 * Tests whether an Optional holds a courier, so empty values can be filtered out before
 * CourierFromOptional unwraps them.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.utils.Optional
import ru.mibetec.model.courier.local.models.CourierWithRelations

internal object CourierPresentPredicate : Function1<Optional<CourierWithRelations>, Boolean> {
    override fun invoke(optional: Optional<CourierWithRelations>): Boolean {
        return optional.value != null
    }
}
