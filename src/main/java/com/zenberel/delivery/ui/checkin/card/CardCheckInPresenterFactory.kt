/*
 * Builds a CardCheckInPresenter from the fragment's arguments, its restored state and its hosting
 * context, together with the injected providers.
 */
package com.zenberel.delivery.ui.checkin.card

import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order.OrderDataSource

class CardCheckInPresenterFactory : BaseComponent() {

    fun createPresenter(
        codPaymentProvider: CodPaymentProvider,
        fragment: CardCheckInFragment,
        orderProviderContract: OrderDataSource,
        strings: Strings,
    ): CardCheckInPresenter {
        // The fragment's context must implement OrderDetailsCallbacks or the cast throws. Reading
        // payment triggers its lazy parsing of the arguments.
        return CardCheckInPresenter(
            codPaymentProvider = codPaymentProvider,
            orderExecutionView = fragment.context as OrderDetailsCallbacks,
            paidWaitingMinutes = fragment.paidWaitingMinutes,
            payment = fragment.payment,
            strings = strings,
            orderProvider = orderProviderContract,
            state = fragment.state,
        )
    }
}
