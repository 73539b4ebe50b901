/*
 * Turns each incoming main-screen event into a new MainModelState plus a set of follow-up items,
 * and does no work of its own. reduce casts the raw message and state to their concrete types. A
 * single when then hands the pair to one per-event method and returns that method's result
 * unchanged. The object has no fields, so each call depends only on its two arguments. Actions in
 * the returned set are run later by MainStoreHandler.execute, so an event affects the outside
 * world only through that second step.
 */
package com.zenberel.delivery.ui.main.store

/**
 * One shared instance is enough because reduce reads nothing but its parameters, and internal
 * keeps it visible only inside this module.
 */
internal object MainReducerImpl : MainReducer() {

    /**
     * The when is the expression body with no else branch, so it must be exhaustive: adding an
     * Event subtype without a matching branch here fails to compile. Each event goes to exactly
     * one method. That method gets the current state and returns the replacement state together
     * with the reaction list, whose Action items are the ones MainStoreHandler.execute
     * dispatches.
     */
    override fun reduce(
            message: Any,
            currentState: Any
    ): Pair<Any, Set<Any>> {
            // The base signature takes Any, so the type is enforced here. A message that is not a
            // MainStore.Event throws ClassCastException before any branch runs.
            val msg = message as MainStore.Event
            // The same rule applies to the state: the parameter accepts anything, but callers must
            // pass a MainModelState or this cast throws.
            val state = currentState as MainModelState
            // The is checks run from top to bottom and the first match wins. If one event type
            // ever extended another, the earlier branch would take it and the later one would
            // never run.
            return when (msg) {
                is MainStore.Event.Started -> onStarted(msg, state)
                is MainStore.Event.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
                is MainStore.Event.ServerConfigUpdated -> onServerConfigUpdated(msg, state)
                is MainStore.Event.AnnouncementPointReached -> onAnnouncementPointReached(msg, state)
                is MainStore.Event.ActiveItemsChanged -> onActiveItemsChanged(msg, state)
                is MainStore.Event.ActiveContractUpdated -> onActiveContractUpdated(msg, state)

                is MainStore.Event.BonusesLoaded -> onBonusesLoaded(msg, state)

                is MainStore.Event.OnboardingPointReached -> onOnboardingPointReached(msg, state)
                is MainStore.Event.OnboardingClosed -> onOnboardingClosed(msg, state)

                is MainStore.Event.RequestMapView -> onRequestMapView(msg, state)
                is MainStore.Event.PopupDisplayed -> onPopupDisplayed(msg, state)
                is MainStore.Event.PopupClosed -> onPopupClosed(msg, state)
                is MainStore.Event.OnboardingDisplayed -> onOnboardingDisplayed(msg, state)

                is MainStore.Event.TabClicked -> onTabClicked(msg, state)
                is MainStore.Event.WorkingClicked -> onWorkingClicked(msg, state)
                is MainStore.Event.WorkingHintRequested -> onWorkingHintRequested(msg, state)
                is MainStore.Event.WorkingHintDismissed -> onWorkingHintDismissed(msg, state)
                is MainStore.Event.ChatClicked -> onChatClicked(msg, state)

                is MainStore.Event.WorkingChangeComplete -> onWorkingChangeComplete(msg, state)
                is MainStore.Event.WorkingChangeFailed -> onWorkingChangeFailed(msg, state)
                is MainStore.Event.WorkingChangeStalled -> onWorkingChangeStalled(msg, state)
                is MainStore.Event.WorkingChangeCancelled -> onWorkingChangeCancelled(msg, state)
                is MainStore.Event.UnreadMessagesCountUpdated -> onUnreadMessagesCountUpdated(msg, state)
                is MainStore.Event.WaitingPageBecameRequired -> onWaitingPageBecameRequired(msg, state)
                is MainStore.Event.BackClicked -> onBackClicked(msg, state)
                is MainStore.Event.CourierUpdated -> onCourierUpdated(msg, state)

                is MainStore.Event.PromoPopupReady -> onPromoPopupReady(msg, state)
                is MainStore.Event.PromoPopupPositiveButtonClicked -> onPromoPopupPositiveButtonClicked(msg, state)
                is MainStore.Event.PromoPopupNegativeButtonClicked -> onPromoPopupNegativeButtonClicked(msg, state)
                is MainStore.Event.PromoPopupClickedOutside -> onPromoPopupClickedOutside(msg, state)
                is MainStore.Event.NotificationPermissionDenied -> onNotificationPermissionDenied(msg, state)
                is MainStore.Event.PartnerRequestLoaded -> onPartnerRequestLoaded(msg, state)
                is MainStore.Event.PartnerRequestViewedEvent -> onPartnerRequestViewed(msg, state)
                is MainStore.Event.PartnerRequestAcceptEvent -> onPartnerRequestAccept(msg, state)
                is MainStore.Event.PartnerRequestRejectEvent -> onPartnerRequestReject(msg, state)
                is MainStore.Event.RatingChangedNotification -> onRatingChangedNotification(msg, state)
                is MainStore.Event.OpenLink -> onOpenLink(msg, state)
            }
    }

}
