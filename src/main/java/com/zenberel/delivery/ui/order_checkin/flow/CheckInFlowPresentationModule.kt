/*
 * Builds the check-in flow presenter, handing it the fragment's own Cicerone router, so that
 * navigation stays inside the flow, and the fragment's check-in parameters.
 */
package com.zenberel.delivery.ui.order_checkin.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.package_verification.PackageVerificationProvider

class CheckInFlowPresentationModule : RouterResolver(){
    fun createPresenter(
        fragment: CheckInFlowFragment,
        orderProvider: OrderDataSource,
        packageVerificationProvider: PackageVerificationProvider,
        strings: Strings
    ): CheckInFlowPresenter {
        // The cast to Router throws ClassCastException if the fragment's cicerone holds a router
        // of another type.
        return CheckInFlowPresenter(
            fragment.cicerone.router as Router,
            fragment.parameters,
            orderProvider,
            packageVerificationProvider,
            strings
        )
    }
}
