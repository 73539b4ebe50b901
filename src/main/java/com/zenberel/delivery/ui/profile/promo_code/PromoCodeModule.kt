/*
 * Builds the presenter's dependencies for the promo code screen: a clipboard writer bound to the
 * fragment's context and a PromoCodePresenter from the injected providers. createClipboardProvider
 * calls requireContext, so it needs the fragment to be attached first. createPresenter passes its
 * arguments through in constructor order.
 */
package com.zenberel.delivery.ui.profile.promo_code

import app.clipboard.ClipboardWriter
import app.clipboard.MessageLogger
import com.zenberel.delivery.model.promo.PromoProvider
import app.currency.PointsFormatter
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class PromoCodeModule : BaseComponent() {

    fun createClipboardProvider(fragment: PromoCodeFragment): MessageLogger =
        ClipboardWriter(fragment.requireContext())

    fun createPresenter(
        promoCodeProvider: PromoProvider,
        appConfigProvider: AppConfigRepository,
        clipboardProvider: MessageLogger,
        strings: Strings,
        pointsFormatProvider: PointsFormatter,
        courierProvider: CourierProvider
    ): PromoCodePresenter =
        PromoCodePresenter(
            promoCodeProvider, appConfigProvider, clipboardProvider,
            strings, pointsFormatProvider, courierProvider
        )
}
