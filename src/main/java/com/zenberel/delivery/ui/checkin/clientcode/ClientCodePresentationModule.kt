/*
 * Builds the client code check-in view model, taking the order id, point id and paid waiting
 * minutes from the fragment and the providers and strings from the caller. The fragment must
 * already hold those values when provideViewModel runs, because they are read once here.
 */
package com.zenberel.delivery.ui.checkin.clientcode

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderDataSource

class ClientCodePresentationModule : RouterResolver() {

    /**
     * The order, point and paid waiting minutes come from the fragment's arguments.
     */
    fun provideViewModel(
        fragment: ClientCodeCheckInFragment,
        checkInProvider: CheckInProvider,
        locationProvider: LocationTrackingProvider,
        orderDataSource: OrderDataSource,
        strings: Strings
    ): ClientCodeCheckInViewModel = ClientCodeCheckInViewModel(
        orderId = fragment.orderId,
        pointId = fragment.pointId,
        paidWaitingMinutes = fragment.minutes,
        checkInProvider = checkInProvider,
        locationProvider = locationProvider,
        orderProvider = orderDataSource,
        strings = strings
    )
}
