/*
 * Carries out store actions by sending each CourierInfoStore.Action to a handler inherited from
 * CourierInfoExecutor. The constructor only forwards its dependencies to the base class, which
 * holds them. This class adds just the dispatch table, and execute returns whatever the chosen
 * handler returns.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.github.terrakok.cicerone.Router
import app.format.TemplateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusMessagesProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.GalviVexProvider

/**
 * All nine dependencies are passed by name to the base class, and none is kept as a field here.
 */
class CourierInfoActionExecutor(
    coordinator: CourierInfoStoreListener,
    courierProvider: CourierProvider,
    apiTemplateFormatter: TemplateFormatter,
    galviVexProvider: GalviVexProvider,
    appConfigProvider: AppConfigRepository,
    bonusMessagesProvider: BonusMessagesProvider,
    screenFactory: CourierInfoDataSource,
    router: Router,
    strings: Strings,
) : CourierInfoExecutor(
    coordinator = coordinator,
    courierProvider = courierProvider,
    apiTemplateFormatter = apiTemplateFormatter,
    galviVexProvider = galviVexProvider,
    appConfigProvider = appConfigProvider,
    bonusMessagesProvider = bonusMessagesProvider,
    screenFactory = screenFactory,
    router = router,
    strings = strings,
) {
    /**
     * The unchecked cast throws ClassCastException if command is not an Action. Each action runs
     * exactly the handler named on its row, for example OpenProfile runs openHelp and
     * OpenStatistics runs openNotificationSettings. The when is an expression with no else branch,
     * so a new Action subtype will not compile until it is listed here.
     */
    override suspend fun execute(command: Any): Any? = when (val action = command as CourierInfoStore.Action) {
        is CourierInfoStore.Action.UpdateData -> updateData(action)
        is CourierInfoStore.Action.OpenProfile -> openHelp(action)
        is CourierInfoStore.Action.ShowRatingRules -> showRatingRules(action)
        is CourierInfoStore.Action.OpenStatistics -> openNotificationSettings(action)
        is CourierInfoStore.Action.OpenBonuses -> openBonuses(action)
        is CourierInfoStore.Action.OpenQuickLink -> openQuarantine(action)
        is CourierInfoStore.Action.OpenSettings -> openWallet(action)
        is CourierInfoStore.Action.OpenNotifications -> openNotifications(action)
        is CourierInfoStore.Action.OpenBanner -> openProfileSettings(action)
        is CourierInfoStore.Action.OpenSelfEmployedInfo -> openEarnings(action)
        is CourierInfoStore.Action.OpenSupport -> openSupport(action)
        is CourierInfoStore.Action.OpenRatingRules -> refreshSelfEmployedStatus(action)
        is CourierInfoStore.Action.OpenTaxInfo -> openStatistics(action)
        is CourierInfoStore.Action.OpenServerConfig -> openVehicle(action)
        is CourierInfoStore.Action.MarkBonusMessagesShown -> markBonusMessagesShown(action)
        is CourierInfoStore.Action.ShowBonusMessages -> showBonusMessages(action)
        is CourierInfoStore.Action.OpenLink -> openLink(action)
        is CourierInfoStore.Action.CloseSheet -> closeSheet(action)
    }
}
