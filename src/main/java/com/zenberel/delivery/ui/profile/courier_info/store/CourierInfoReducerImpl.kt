/*
 * Routes each store Event to a reduce function inherited from CourierInfoReducer and returns the
 * state and action set that function produces. The when is used as an expression with no else
 * branch, so every Event subtype must be listed, and a new one will not compile until it is routed
 * here. Lifecycle, visibility and setup events are grouped onto reduceUnchanged.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

/**
 * A stateless singleton, so one instance serves every store. Each Event goes to a reduce* function
 * from CourierInfoReducer, which returns the next state together with the actions to run.
 */
object CourierInfoReducerImpl : CourierInfoReducer() {
    /**
     * Does no work beyond the dispatch: every state change and every chosen action comes from the
     * inherited reduce functions.
     */
    override fun reduce(
        msg: CourierInfoStore.Event,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoStore.Action>> {
        // Stopped is routed to reduceAttached. Refreshed and Retried both go to
        // reduceRefreshRequested, so a retry is handled exactly like a manual refresh.
        return when (msg) {
            is CourierInfoStore.Event.Stopped -> reduceAttached(msg, state)
            is CourierInfoStore.Event.Refreshed -> reduceRefreshRequested(msg, state)
            is CourierInfoStore.Event.Retried -> reduceRefreshRequested(msg, state)
            is CourierInfoStore.Event.CourierUpdated -> reduceCourierUpdated(msg, state)
            is CourierInfoStore.Event.ServerConfigUpdated -> reduceServerConfigUpdated(msg, state)
            is CourierInfoStore.Event.ClientConfigUpdated -> reduceClientConfigUpdated(msg, state)
            is CourierInfoStore.Event.StatisticsUpdated -> reduceStatisticsUpdated(msg, state)
            is CourierInfoStore.Event.UpdateEnded -> reduceUpdateEnded(msg, state)
            is CourierInfoStore.Event.UnreadNotificationCountUpdated -> reduceUnreadNotificationCountUpdated(msg, state)
            is CourierInfoStore.Event.SelfEmployedStatusUpdated -> reduceSelfEmployedStatusUpdated(msg, state)
            is CourierInfoStore.Event.BonusMessagesUpdated -> reduceBonusMessagesUpdated(msg, state)
            is CourierInfoStore.Event.RatingClicked -> reduceRatingClicked(msg, state)
            is CourierInfoStore.Event.QuickLinkClicked -> reduceQuickLinkClicked(msg, state)
            is CourierInfoStore.Event.LinkClicked -> reduceLinkClicked(msg, state)
            is CourierInfoStore.Event.BackPressed -> reduceBackPressed(msg, state)
            is CourierInfoStore.Event.SelfEmployedClicked -> reduceSelfEmployedClicked(msg, state)
            is CourierInfoStore.Event.ProfileSettingsClicked -> reduceProfileSettingsClicked(msg, state)
            is CourierInfoStore.Event.NotificationsClicked -> reduceNotificationsClicked(msg, state)
            is CourierInfoStore.Event.NotificationSettingsClicked -> reduceNotificationSettingsClicked(msg, state)
            is CourierInfoStore.Event.InviteFriendsClicked -> reduceInviteFriendsClicked(msg, state)
            is CourierInfoStore.Event.Resumed,
            is CourierInfoStore.Event.Paused,
            is CourierInfoStore.Event.Dismissed,
            is CourierInfoStore.Event.Opened,
            is CourierInfoStore.Event.Closed,
            is CourierInfoStore.Event.ScrolledToTop,
            is CourierInfoStore.Event.Initialized,
            is CourierInfoStore.Event.Cleared -> reduceUnchanged(msg, state)
        }
    }
}
