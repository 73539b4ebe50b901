/*
 * Builds a CodeCheckInPresenter from the fragment's orderId, addressId, courier location and paid
 * waiting minutes, plus the phone formatter taken from the provider. The other dependencies are
 * passed through unchanged, and the order source goes last to match the presenter's constructor.
 */
package com.zenberel.delivery.ui.checkin.code

import app.clock.Clock
import app.format.TemplateFormatter
import app.phone.di.PhoneFormatProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderDataSource

class CodeCheckInPresenterFactory : RouterResolver() {

    fun createPresenter(
        clock: Clock,
        fragment: CodeCheckInFragment,
        checkInProvider: CheckInProvider,
        strings: Strings,
        dateTimeFormatter: DateFormatter,
        phoneFormatProvider: PhoneFormatProvider,
        orderProvider: OrderDataSource,
        apiTemplateFormatter: TemplateFormatter,
        appConfigProviderContract: AppConfigRepository
    ): CodeCheckInPresenter {
        val orderId = fragment.orderId
        val addressId = fragment.addressId
        val courierLocation = fragment.courierLocation
        val paidWaitingMinutes = fragment.paidWaitingMinutes
        val phoneFormatUtils = phoneFormatProvider.getUtils()
        // orderId and addressId are asserted non-null, so the fragment must have both set before
        // the presenter is created. The location and minutes may stay null.
        return CodeCheckInPresenter(
            clock,
            orderId!!,
            addressId!!,
            courierLocation,
            paidWaitingMinutes,
            checkInProvider,
            strings,
            dateTimeFormatter,
            phoneFormatUtils,
            apiTemplateFormatter,
            appConfigProviderContract,
            orderProvider
        )
    }
}
