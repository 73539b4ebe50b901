/*
 * Builds the delayed check-in presenter from the fragment's payment and phone number, the injected
 * services and the SMS resend interval read from server app config.
 */
package com.zenberel.delivery.ui.checkin.delayed

import app.clock.Clock
import com.zenberel.delivery.model.cod.CodPaymentProvider
import org.joda.time.Duration
import app.phone.di.PhoneFormatProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository

class DelayedCheckInPresenterFactory: RouterResolver() {

    /**
     * The interval is configured in whole seconds. A value of 60 becomes
     * `Duration.standardSeconds(60)`, so the presenter waits one minute between SMS link requests.
     */
    fun createPresenter(
        appConfigProviderContract: AppConfigRepository,
        clock: Clock,
        fragment: DelayedCheckInFragment,
        phoneFormatProviderContract: PhoneFormatProvider,
        provider: CodPaymentProvider,
        strings: Strings,
        dateTimeFormatter: DateFormatter
    ) = DelayedCheckInPresenter(clock,
                    provider,
                    fragment.payment,
                    fragment.number,
                    phoneFormatProviderContract.getUtils(),
                    strings,
                    dateTimeFormatter,
                    Duration.standardSeconds(appConfigProviderContract.serverAppConfigStore.codPaymentLinkSmsResendIntervalSeconds.toLong())
            )
}
