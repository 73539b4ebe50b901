package com.zenberel.delivery.ui.main.store

/**
 * Turns one incoming event and the current model state into the next state plus the actions to
 * run. It holds no fields of its own, so the same instance serves every call.
 */
object MainReducerImpl : MainReducer() {

    /**
     * The when is the expression body with no else branch, so it must be exhaustive: adding an
     * Event2 subtype without a matching branch here fails to compile. Each event goes to exactly
     * one method. That method gets the current state and returns the replacement state together
     * with the reaction list, whose Action2 items are the ones MainStoreHandler.execute
     * dispatches.
     */
    override fun reduceMessage(
            msg: MainStore.Event2,
            state: MainModelState
    ): Pair<MainModelState, ReactionsList2<MainStore.Action2>> =
            when (msg) {
                is MainStore.Event2.Started -> onStarted(msg, state)
                is MainStore.Event2.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
                is MainStore.Event2.ServerConfigUpdated -> onServerConfigUpdated(msg, state)
                is MainStore.Event2.AnnouncementPointReached -> onAnnouncementPointReached(msg, state)
                is MainStore.Event2.ActiveItemsChanged -> onActiveItemsChanged(msg, state)
                is MainStore.Event2.ActiveContractUpdated -> onActiveContractUpdated(msg, state)

                is MainStore.Event2.BonusesLoaded -> onBonusesLoaded(msg, state)

                is MainStore.Event2.OnboardingPointReached -> onOnboardingPointReached(msg, state)
                is MainStore.Event2.OnboardingClosed -> onOnboardingClosed(msg, state)

                is MainStore.Event2.RequestMapView -> onRequestMapView(msg, state)
                is MainStore.Event2.PopupDisplayed -> onPopupDisplayed(msg, state)
                is MainStore.Event2.PopupClosed -> onPopupClosed(msg, state)
                is MainStore.Event2.OnboardingDisplayed -> onOnboardingDisplayed(msg, state)

                is MainStore.Event2.TabClicked -> onTabClicked(msg, state)
                is MainStore.Event2.WorkingClicked -> onWorkingClicked(msg, state)
                is MainStore.Event2.WorkingHintRequested -> onWorkingHintRequested(msg, state)
                is MainStore.Event2.WorkingHintDismissed -> onWorkingHintDismissed(msg, state)
                is MainStore.Event2.ChatClicked -> onChatClicked(msg, state)

                is MainStore.Event2.WorkingChangeComplete -> onWorkingChangeComplete(msg, state)
                is MainStore.Event2.WorkingChangeFailed -> onWorkingChangeFailed(msg, state)
                is MainStore.Event2.WorkingChangeStalled -> onWorkingChangeStalled(msg, state)
                is MainStore.Event2.WorkingChangeCancelled -> onWorkingChangeCancelled(msg, state)
                is MainStore.Event2.UnreadMessagesCountUpdated -> onUnreadMessagesCountUpdated(msg, state)
                is MainStore.Event2.WaitingPageBecameRequired -> onWaitingPageBecameRequired(msg, state)
                is MainStore.Event2.BackClicked -> onBackClicked(msg, state)
                is MainStore.Event2.CourierUpdated -> onCourierUpdated(msg, state)

                is MainStore.Event2.PromoPopupReady -> onPromoPopupReady(msg, state)
                is MainStore.Event2.PromoPopupPositiveButtonClicked -> onPromoPopupPositiveButtonClicked(msg, state)
                is MainStore.Event2.PromoPopupNegativeButtonClicked -> onPromoPopupNegativeButtonClicked(msg, state)
                is MainStore.Event2.PromoPopupClickedOutside -> onPromoPopupClickedOutside(msg, state)
                is MainStore.Event2.NotificationPermissionDenied -> onNotificationPermissionDenied(msg, state)
                is MainStore.Event2.PartnerRequestLoaded -> onPartnerRequestLoaded(msg, state)
                is MainStore.Event2.PartnerRequestViewedEvent -> onPartnerRequestViewed(msg, state)
                is MainStore.Event2.PartnerRequestAcceptEvent -> onPartnerRequestAccept(msg, state)
                is MainStore.Event2.PartnerRequestRejectEvent -> onPartnerRequestReject(msg, state)
                is MainStore.Event2.RatingChangedNotification -> onRatingChangedNotification(msg, state)
                is MainStore.Event2.OpenLink -> onOpenLink(msg, state)
            }

}
