/*
 * Builds the courier info screen's store inside a StoresRegistry factory keyed by the fragment's
 * uniqueId. It walks up the fragment's parent chain to find a CourierInfoStoreListener, passes it
 * into a CourierInfoActionExecutor together with providers, router and strings, then hands that
 * executor, CourierInfoReducerImpl and a view-state mapper to CourierInfoStore. Creation fails
 * with an IllegalStateException when no ancestor offers a listener.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import androidx.fragment.app.Fragment
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.holiday.HolidayProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import app.currency.PointsFormatter
import app.currencyformat.CurrencyFormatProvider
import app.format.TemplateFormatter
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusMessagesProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.GalviVexProvider
import stores.StoresRegistry

class CourierInfoPresentationModule : RouterResolver() {

    /**
     * Most parameters are only forwarded: the executor gets the courier, template, statistics,
     * config and bonus sources plus the screen data source, router and strings, while the store
     * takes the authorization, courier, config, notification, bonus, country and holiday sources.
     */
    fun provideCourierInfoStore(
        fragment: CourierInfoFragment,
        courierProvider: CourierProvider,
        galviVexProvider: GalviVexProvider,
        appConfigProvider: AppConfigRepository,
        countryProvider: CountryStore,
        currencyFormatProvider: CurrencyFormatProvider,
        apiTemplateFormatter: TemplateFormatter,
        listOfNotifications: NotificationsList,
        holidayProvider: HolidayProvider,
        courierInfoScreenFactory: CourierInfoDataSource,
        router: Router,
        strings: Strings,
        pointsFormatProvider: PointsFormatter,
        manager: AuthorizationProvider,
        bonusMessagesProvider: BonusMessagesProvider
    ): CourierInfoStore {
        return StoresRegistry.getOrCreate(fragment.uniqueId) {

            // Walk up the parent fragments until one of them exposes a CourierInfoStoreListener.
            var parent: Fragment? = fragment.parentFragment
            // The message is built lazily and names the immediate parent's class, or reads
            // "undefined" when the fragment has no parent.
            Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
            var found: CourierInfoStoreListener? = null
            // At each level the Moxy bases are checked, then the TEA base, then the MVVM base. The
            // nearest ancestor holding a CourierInfoStoreListener wins, and the loop stops once
            // parentFragment is null.
            while (true) {
                // A null parent ends the search with found still null; a fragment attached
                // straight to an activity gets here on the first pass.
                val current = parent ?: break
                // The dialog-flow presenter is tried only when the first cast fails or gives a
                // null presenter, and a presenter that is not a listener still lets the TEA and
                // MVVM checks run at this level.
                val fromMoxy = (current as? BaseMoxyFragment<*>)?.presenter
                    ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (fromMoxy is CourierInfoStoreListener) {
                    found = fromMoxy
                    break
                }
                val fromTea = (current as? BaseTeaFragment<*, *>)?.store
                if (fromTea is CourierInfoStoreListener) {
                    found = fromTea
                    break
                }
                val fromMvvm = (current as? BaseMvvmFragment<*, *>)?.viewModel
                if (fromMvvm is CourierInfoStoreListener) {
                    found = fromMvvm
                    break
                }
                parent = current.parentFragment
            }

            // Example: if no ancestor exposes a listener, the loop runs off the top of the chain
            // and this throws with the screen fragment's simple class name.
            val coordinator = found
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

            val executor: CourierInfoActionExecutor = CourierInfoActionExecutor(
                coordinator,
                courierProvider,
                apiTemplateFormatter,
                galviVexProvider,
                appConfigProvider,
                bonusMessagesProvider,
                courierInfoScreenFactory,
                router,
                strings
            )

            // The mapper gets the currencyFormatUtils taken from the provider rather than the
            // provider, and the back-button flag is read from the fragment only when the store is
            // built.
            CourierInfoStore(
                reducer = CourierInfoReducerImpl,
                actionExecutor = executor,
                viewStateMapper = CourierInfoViewStateMapper(
                    currencyFormatProvider.currencyFormatUtils,
                    apiTemplateFormatter,
                    strings,
                    pointsFormatProvider
                ),
                runtime = Store.Runtime.DefaultRuntime,
                manager,
                courierProvider,
                appConfigProvider,
                listOfNotifications,
                bonusMessagesProvider,
                countryProvider,
                holidayProvider,
                fragment.shouldShowBackButton
            )
        }
    }
}
