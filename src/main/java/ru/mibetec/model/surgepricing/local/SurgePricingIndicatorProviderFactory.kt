/*
 * Creates a new surge pricing indicator provider backed by the given courier provider on each
 * call.
 */
package ru.mibetec.model.surgepricing.local

import ru.mibetec.model.courier.CourierProvider

class SurgePricingIndicatorProviderFactory {
    fun create(provider: CourierProvider): SurgePricingIndicatorProvider {
        return SurgePricingIndicatorProvider(provider)
    }
}
