package com.zenberel.delivery.ui.profile.courier_info.store

/**
 * A stateless singleton, so one instance serves every store. Each Event goes to a reduce* function
 * from CourierInfoReducer, which returns the next state together with the effects to run.
 */
object CourierInfoReducerImpl : CourierInfoReducer() {
    override fun reduce(
        msg: CourierInfoStore.Event,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoStore.Effect>> {
        // This is a when expression with no else branch, so the compiler demands a branch for
        // every Event subtype. A new Event will not compile until it gets a reduce* function and a
        // line here.
        return when (msg) {
            is CourierInfoStore.Event.ActivityRatingClicked -> reduceActivityRatingClicked(msg, state)
            is CourierInfoStore.Event.AvatarClicked -> reduceAvatarClicked(msg, state)
            is CourierInfoStore.Event.BackClicked -> reduceBackClicked(msg, state)
            is CourierInfoStore.Event.BonusMessagesUpdated -> reduceBonusMessagesUpdated(msg, state)
            is CourierInfoStore.Event.ConfigUpdated -> reduceConfigUpdated(msg, state)
            is CourierInfoStore.Event.CourierReminderClicked -> reduceCourierReminderClicked(msg, state)
            is CourierInfoStore.Event.CourierUpdated -> reduceCourierUpdated(msg, state)
            is CourierInfoStore.Event.DebtReminderClicked -> reduceDebtReminderClicked(msg, state)
            is CourierInfoStore.Event.HolidayUpdated -> reduceHolidayUpdated(msg, state)
            is CourierInfoStore.Event.InviteFriendsClicked -> reduceInviteFriendsClicked(msg, state)
            is CourierInfoStore.Event.NotificationSettingsClicked -> reduceNotificationSettingsClicked(msg, state)
            is CourierInfoStore.Event.NotificationsClicked -> reduceNotificationsClicked(msg, state)
            is CourierInfoStore.Event.NotificationsUpdated -> reduceNotificationsUpdated(msg, state)
            is CourierInfoStore.Event.ProfileSettingsClicked -> reduceProfileSettingsClicked(msg, state)
            is CourierInfoStore.Event.QuickLinkClicked -> reduceQuickLinkClicked(msg, state)
            is CourierInfoStore.Event.RatingClicked -> reduceRatingClicked(msg, state)
            is CourierInfoStore.Event.RatingUpdated -> reduceRatingUpdated(msg, state)
            is CourierInfoStore.Event.RefreshFinished -> reduceRefreshFinished(msg, state)
            is CourierInfoStore.Event.RefreshStarted -> reduceRefreshStarted(msg, state)
            is CourierInfoStore.Event.SelfEmployedBannerClicked -> reduceSelfEmployedBannerClicked(msg, state)
            is CourierInfoStore.Event.SelfEmployedBannerClosed -> reduceSelfEmployedBannerClosed(msg, state)
            is CourierInfoStore.Event.StatisticsFailed -> reduceStatisticsFailed(msg, state)
            is CourierInfoStore.Event.StatisticsLoaded -> reduceStatisticsLoaded(msg, state)
            is CourierInfoStore.Event.StatisticsLoading -> reduceStatisticsLoading(msg, state)
        }
    }
}
