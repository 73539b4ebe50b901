/*
 * Builds a DeleteAccountPresenter by passing the clock, courier provider, strings and verification
 * code provider straight to its constructor. Each call returns a new presenter, and the factory
 * declares no state of its own.
 */
package com.zenberel.delivery.ui.profile.deletion

import com.zenberel.delivery.model.registration.VerificationCodeProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import app.clock.Clock

class DeleteAccountPresenterFactory : RouterResolver() {
    fun createPresenter(
        clock: Clock,
        courierProvider: CourierProvider,
        strings: Strings,
        verificationCodeProvider: VerificationCodeProvider
    ): DeleteAccountPresenter {
        return DeleteAccountPresenter(
            clock,
            courierProvider,
            strings,
            verificationCodeProvider
        )
    }
}
