package com.zenberel.delivery.ui.profile.courier_info.store

import com.github.terrakok.cicerone.Router as m_2
import app.format.TemplateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusMessagesProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.GalviVexProvider

/**
 * Passes every dependency unchanged to CourierInfoExecutor and only routes each store action to
 * the matching handler inherited from it.
 */
class CourierInfoActionExecutor(
    coordinator: CourierInfoStoreListener,
    courierProvider: CourierProvider,
    apiTemplateFormatter: TemplateFormatter,
    galviVexProvider: GalviVexProvider,
    appConfigProvider: AppConfigRepository,
    bonusMessagesProvider: BonusMessagesProvider,
    screenFactory: CourierInfoDataSource,
    router: m_2,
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
     * Each Action subtype maps to exactly one handler, and there is no else branch. An Action
     * subtype without a branch here is not handled by this method, so a new action needs both a
     * handler and a line here.
     */
    override suspend fun execute(action: CourierInfoStore.Action) {
        when (action) {
            is CourierInfoStore.Action.ActivityRatingClicked -> handleActivityRatingClicked(action)
            is CourierInfoStore.Action.AvatarClicked -> handleAvatarClicked(action)
            is CourierInfoStore.Action.BackClicked -> handleBackClicked(action)
            is CourierInfoStore.Action.CourierReminderClicked -> handleCourierReminderClicked(action)
            is CourierInfoStore.Action.DebtReminderClicked -> handleDebtReminderClicked(action)
            is CourierInfoStore.Action.HolidayClicked -> handleHolidayClicked(action)
            is CourierInfoStore.Action.Init -> handleInit(action)
            is CourierInfoStore.Action.InviteFriendsClicked -> handleInviteFriendsClicked(action)
            is CourierInfoStore.Action.NotificationSettingsClicked -> handleNotificationSettingsClicked(action)
            is CourierInfoStore.Action.NotificationsClicked -> handleNotificationsClicked(action)
            is CourierInfoStore.Action.ProfileSettingsClicked -> handleProfileSettingsClicked(action)
            is CourierInfoStore.Action.QuickLinkClicked -> handleQuickLinkClicked(action)
            is CourierInfoStore.Action.RatingClicked -> handleRatingClicked(action)
            is CourierInfoStore.Action.RefreshRequested -> handleRefreshRequested(action)
            is CourierInfoStore.Action.RetryStatisticsClicked -> handleRetryStatisticsClicked(action)
            is CourierInfoStore.Action.SelfEmployedBannerClicked -> handleSelfEmployedBannerClicked(action)
            is CourierInfoStore.Action.SelfEmployedBannerClosed -> handleSelfEmployedBannerClosed(action)
            is CourierInfoStore.Action.StatisticsClicked -> handleStatisticsClicked(action)
        }
    }
}
