/*
 * Builds the bonuses screen's dependencies: a clipboard writer bound to the fragment's context,
 * and the screen's view model. The view model is kept in a registry under the fragment's unique
 * id. A later call with the same id returns the stored instance, and every argument passed to that
 * call goes unused.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment
import settings.AppSettings
import app.clipboard.ClipboardWriter
import app.clipboard.MessageLogger
import app.currency.PointsFormatter
import app.format.TemplateFormatter
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.bonus.FinishedBonusesProvider
import app.clock.Clock
import viewmodel.ViewModelRegistry

class BonusesPresentationModule : RouterResolver() {

    /**
     * requireContext throws if the fragment is not attached, so this must be called while the
     * fragment has a context. The writer is returned typed as MessageLogger.
     */
    fun createClipboardProvider(fragment: BonusesFragment): MessageLogger {
        return ClipboardWriter(fragment.requireContext())
    }

    fun createViewModel(
        fragment: BonusesFragment,
        bonusProvider: BonusProvider,
        finishedBonusesProvider: FinishedBonusesProvider,
        promoCodeProvider: PromoProvider,
        appConfigProvider: AppConfigRepository,
        dateTimeFormatter: DateFormatter,
        timeZoneProvider: AppSettings,
        clipboardProvider: MessageLogger,
        currencyFormatUtils: CurrencyFormatUtils,
        pointsFormatProvider: PointsFormatter,
        apiTemplateFormatter: TemplateFormatter,
        clock: Clock,
        screenFactory: BonusesRequests,
        router: Router,
        strings: Strings
    ): BonusesViewModel {
        // Reuses the view model stored under the fragment's key, creating it on first request
        return ViewModelRegistry.get(fragment.uniqueId) {
            // isScrollingToReferrerItem is read only here, when the view model is first created; a
            // later value on a fragment with the same id never reaches the reused instance.
            BonusesViewModel(
                bonusProvider,
                finishedBonusesProvider,
                promoCodeProvider,
                appConfigProvider,
                dateTimeFormatter,
                timeZoneProvider,
                clipboardProvider,
                currencyFormatUtils,
                pointsFormatProvider,
                apiTemplateFormatter,
                clock,
                screenFactory,
                router,
                strings,
                fragment.isScrollingToReferrerItem
            )
        }
    }
}
