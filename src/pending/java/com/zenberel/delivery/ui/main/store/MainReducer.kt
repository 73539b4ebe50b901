package com.zenberel.delivery.ui.main.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import ru.mibetec.model.courier.local.models.MainScreen

internal abstract class MainReducer : Reducer<MainModelState, MainStore.Action> {

    /**
     * Bundles what the popup chain needs to decide what to show next.
     */
    private fun buildScreenState(
        isLaunchCompleted: Boolean,
        state: MainModelState
    ): MainStore.Action.OpenNextPopup =
        MainStore.Action.OpenNextPopup(
            isLaunchCompleted,
            isOutsideProfile(state),
            state.recentPartnerRequest,
            isCourierInsured(state)
        )

    private fun navigateTo(path: MainPath, state: MainModelState, data: Notification?): Pair<MainModelState, Set<MainStore.Action>> {
        val effects = mutableSetOf<MainStore.Action>()

        // Priority for the landing tab. If the preferred tab is hidden, the first visible tab is
        // used, so visibleTabs must be non-empty here or first() throws.
        val defaultTab = when {
            state.visibleTabs.contains(MainTab.CONTRACT_ROUTE) -> MainTab.CONTRACT_ROUTE
            state.visibleTabs.contains(MainTab.TAXI_MODE_HOME) -> MainTab.TAXI_MODE_HOME
            state.courier?.mainScreen == MainScreen.ORDERS_ENABLED -> MainTab.TAKING
            state.courier?.mainScreen == MainScreen.TIMESLOTS -> MainTab.TIMESLOTS
            else -> MainTab.TAKING
        }.takeIf { it in state.visibleTabs } ?: state.visibleTabs.first()

        val tab = state.selectedTab
        // Resolution order: the tab the path asks for if visible, then the current tab if still
        // visible, then defaultTab. A null here (Chat, or no orders tab visible) therefore keeps
        // the current tab.
        val newTab = when (path) {
            MainPath.Root -> defaultTab
            MainPath.Orders.Root,
            MainPath.Orders.Available.List,
            MainPath.Orders.Available.Map,
            MainPath.Orders.Active,
            MainPath.Orders.Completed -> when {
                MainTab.TAKING in state.visibleTabs -> MainTab.TAKING
                MainTab.TAXI_MODE_ORDERS in state.visibleTabs -> MainTab.TAXI_MODE_ORDERS
                MainTab.CONTRACT_ROUTE in state.visibleTabs -> MainTab.CONTRACT_ROUTE
                else -> null
            }
            MainPath.ContractRoute -> MainTab.CONTRACT_ROUTE
            is MainPath.Timeslots -> MainTab.TIMESLOTS
            MainPath.Chat -> null // no tab changes are required
            is MainPath.Notifications,
            is MainPath.Profile -> MainTab.PROFILE
            MainPath.TaxiModeHome -> MainTab.TAXI_MODE_HOME
        }
            ?.takeIf { it in state.visibleTabs }
            ?: tab?.takeIf { it in state.visibleTabs }
            ?: defaultTab

        // A null selectedTab always counts as a change. Only a real change touches the back stack
        // and emits OpenTab.
        val newState = if (tab != newTab) {
            val newBackStack = state.backStack.promoteTab(newTab)
            effects.add(MainStore.Action.OpenTab(newTab))
            state.copy(
                selectedTab = newTab,
                backStack = newBackStack
            )
        } else {
            state
        }

        // Sub-path effects are emitted even when the tab did not change, so a link can move deeper
        // inside the already open tab. Root sub-paths add nothing because opening the tab shows
        // its root.
        when (path) {
            is MainPath.Profile -> {
                if (path.profilePath != ProfilePath.Root) {
                    effects.add(MainStore.Action.OpenProfilePath(path.profilePath, null))
                }
            }
            is MainPath.Timeslots -> {
                if (path.timeslotsPath != TimeslotsPath.Root) {
                    effects.add(MainStore.Action.OpenTimeslotsPath(path.timeslotsPath))
                }
            }
            is MainPath.Notifications -> {
                effects.add(MainStore.Action.OpenProfilePath(ProfilePath.Notifications, data))
            }
            is MainPath.Chat -> {
                effects.add(MainStore.Action.OpenChat)
            }
            is MainPath.Orders.Available.List -> {
                effects.add(MainStore.Action.OpenOrderPage(OrderPage.AVAILABLE_ORDERS))
            }
            is MainPath.Orders.Available.Map -> {
                effects.add(MainStore.Action.OpenOrderPage(OrderPage.AVAILABLE_ORDERS, true))
            }
            is MainPath.Orders.Active -> {
                effects.add(MainStore.Action.OpenOrderPage(OrderPage.ACTIVE))
            }
            is MainPath.Orders.Completed -> {
                effects.add(MainStore.Action.OpenOrderPage(OrderPage.COMPLETED))
            }
            else -> {
            }
        }

        return newState to effects
    }

    /**
     * With no courier the state is returned unchanged. Accepted terms win over deactivation.
     * PROFILE is always last, so visibleTabs.first() is the main work tab.
     */
    private fun filterTabs(state: MainModelState): MainModelState {
        val visibleTabs = mutableListOf<MainTab>()
        val courier = state.courier ?: return state

        if (courier.hasAcceptedTerms) {
            visibleTabs += MainTab.CONTRACT_ROUTE
        } else if (courier.isDeactivated) {
            visibleTabs += MainTab.TAXI_MODE_HOME
            visibleTabs += MainTab.TAXI_MODE_ORDERS
        } else {
            visibleTabs += MainTab.TAKING
        }

        if (courier.isAutoAccept) {
            visibleTabs += MainTab.TIMESLOTS
        }

        visibleTabs += MainTab.PROFILE
        // Hidden tabs are dropped from the back stack, but selectedTab is left as is. Callers must
        // compare it with visibleTabs and navigate to Root if it was hidden.
        val backStack = state.backStack.filter { it in visibleTabs }
        return state.copy(backStack = backStack, visibleTabs = visibleTabs)
    }

    /**
     * Recomputes the working flags from the courier. isCurrentlyWorking always mirrors
     * courier.isVerified. The target follows the server only when no change was pending in the old
     * state (current == target); otherwise the pending target is kept. Example: current false,
     * target true, server now verified true: target stays true and the stall flag clears.
     */
    private fun updateCourierFlags(state: MainModelState): MainModelState {
        val courier = state.courier ?: return state
        return state.copy(
            workingState = MainModelState.WorkingState(
                isWorkingChangeAllowed = if (courier.hasAcceptedTerms && state.activeContract != null) {
                    state.activeContract.hasCurrentlyActiveContract()
                } else {
                    !courier.isDeactivated && !courier.isNewbie
                },
                isCurrentlyWorking = courier.isVerified,
                targetIsWorking = if (state.workingState.isCurrentlyWorking == state.workingState.targetIsWorking) {
                    courier.isVerified
                } else {
                    state.workingState.targetIsWorking
                },
                isWorkingChangeStalled = if (courier.isVerified != state.workingState.targetIsWorking) {
                    state.workingState.isWorkingChangeStalled
                } else {
                    false
                }
            )
        )
    }

    // moves the tab to the end of the back stack
    private fun List<MainTab>.promoteTab(tab: MainTab): List<MainTab> {
        // Returns the same list when the tab is already on top; otherwise no duplicate remains.
        // Example: [TAKING, PROFILE, TIMESLOTS] with PROFILE gives [TAKING, TIMESLOTS, PROFILE].
        if (lastOrNull() == tab) return this
        return filterNot { it == tab } + tab
    }

    /**
     * Any explicit target resets the stall flag.
     */
    private fun updateWorkingFlag(state: MainModelState, targetIsWorking: Boolean): MainModelState =
        state.copy(
            workingState = state.workingState.copy(
                targetIsWorking = targetIsWorking,
                isWorkingChangeStalled = false
            )
        )

    /**
     * A null selectedTab also counts as outside the profile.
     */
    private fun isOutsideProfile(state: MainModelState): Boolean =
        state.selectedTab != MainTab.PROFILE

    /**
     * A missing courier counts as not insured.
     */
    private fun isCourierInsured(state: MainModelState): Boolean =
        state.courier?.isInsured == true

    fun onStarted(msg: MainStore.Msg.Started, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            // Tabs are filtered before any navigation because navigateTo picks tabs from
            // visibleTabs.
            val newState = updateCourierFlags(
                filterTabs(
                    state
                        .copy(
                            courier = msg.courier,
                            activeContract = msg.activeContract,
                            enterForegroundTime = msg.enterForegroundTime,
                            serverConfig = msg.serverConfig,
                            clientConfig = msg.clientConfig
                        )
                )
            )
            // An initial link always wins. Without one, navigation to Root happens only when there
            // is no usable selected tab; otherwise the restored tab is left alone.
            val path = msg.initialPath?.let { MainPath.fromLink(it) } ?: if (newState.selectedTab == null || newState.selectedTab !in newState.visibleTabs) MainPath.Root else null
            if (path != null) {
                navigateTo(path, newState, msg.notification)
            } else {
                newState to emptySet<MainStore.Action>()
            }.run {
                val newEffects = second.toMutableList()

                newEffects.add(MainStore.Action.UpdateNotificationIfNeeded)
                newEffects.add(MainStore.Action.UpdateCourierProfileIfNeeded)

                // no popups are displaying yet
                if (first.visiblePopup == null) {
                    // The popup chain is started only when nothing is already on screen, so a
                    // visible popup is not replaced.
                    newEffects.add(buildScreenState(true, first))
                }

                // Converting back to a set collapses equal actions.
                first to newEffects.toSet()
            }
        }

    fun onRatingChangedNotification(msg: MainStore.Msg.RatingChangedNotification, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffects {
            setOf(MainStore.Action.ShowRatingChanged(msg.data))
        }

    fun onBonusesLoaded(msg: MainStore.Msg.BonusesLoaded, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffect {
            buildScreenState(true, state)
        }

    fun onOnboardingClosed(msg: MainStore.Msg.OnboardingClosed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                hasCompletedOnboarding = true
            )
        }

    fun onPromoPopupReady(msg: MainStore.Msg.PromoPopupReady, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                promoPopupCode = msg.code,
                promoPopupPackage = msg.packageName
            )
        }

    fun onPromoPopupClickedOutside(msg: MainStore.Msg.PromoPopupClickedOutside, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            state to setOf(
                buildScreenState(true, state)
            )
        }

    fun onPromoPopupPositiveButtonClicked(msg: MainStore.Msg.PromoPopupPositiveButtonClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            state to setOf(
                MainStore.Action.OpenAppStore(state.promoPopupPackage),
                buildScreenState(true, state)
            )
        }

    fun onPromoPopupNegativeButtonClicked(msg: MainStore.Msg.PromoPopupNegativeButtonClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            state to setOf(
                buildScreenState(true, state)
            )
        }

    fun onAnnouncementPointReached(msg: MainStore.Msg.AnnouncementPointReached, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffects { setOf(MainStore.Action.ShowAnnouncement) }

    fun onServerConfigUpdated(msg: MainStore.Msg.ServerConfigUpdated, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                serverConfig = msg.serverConfig
            )
        }

    fun onClientConfigUpdated(msg: MainStore.Msg.ClientConfigUpdated, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                clientConfig = msg.config
            )
        }

    fun onCourierUpdated(msg: MainStore.Msg.CourierUpdated, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            val newState = updateCourierFlags(
                filterTabs(
                    state.copy(
                        courier = msg.courier
                    )
                )
            )
            // selectedTab is unchanged by the copy above, so this checks the old selection against
            // the new visibility.
            if (state.selectedTab == null || state.selectedTab !in newState.visibleTabs) {
                navigateTo(MainPath.Root, newState, null)
            } else {
                newState to emptySet()
            }
        }

    fun onWorkingChangeCancelled(msg: MainStore.Msg.WorkingChangeCancelled, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            // Cancelling drops the pending target back to the confirmed value and clears the stall
            // flag.
            updateWorkingFlag(state, state.workingState.isCurrentlyWorking)
        }

    fun onWorkingChangeComplete(msg: MainStore.Msg.WorkingChangeComplete, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            updateWorkingFlag(state, msg.isWorking)
        }

    fun onWorkingChangeFailed(msg: MainStore.Msg.WorkingChangeFailed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            updateWorkingFlag(state, state.workingState.isCurrentlyWorking)
        }

    fun onWorkingChangeStalled(msg: MainStore.Msg.WorkingChangeStalled, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(workingState = state.workingState.copy(isWorkingChangeStalled = true))
        }

    fun onWorkingHintDismissed(msg: MainStore.Msg.WorkingHintDismissed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(isWorkingHintDisplayed = false)
        }

    fun onWorkingClicked(msg: MainStore.Msg.WorkingClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            // The request toggles the target, not the current value, so a second click while a
            // change is pending reverses it. The state itself changes only when a completion,
            // failure or cancel message arrives.
            state to setOf(
                MainStore.Action.ChangeWorkingState(!state.workingState.targetIsWorking)
            )
        }

    fun onWorkingHintRequested(msg: MainStore.Msg.WorkingHintRequested, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(isWorkingHintDisplayed = !state.isWorkingHintDisplayed)
        }

    fun onPopupClosed(msg: MainStore.Msg.PopupClosed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            // Only the popup that is actually visible is cleared, so a late close event cannot
            // hide a different popup. The next popup is requested either way.
            val newState = if (state.visiblePopup == msg.popup) state.copy(visiblePopup = null) else state
            newState to setOf(
                buildScreenState(true, newState)
            )
        }

    fun onPopupDisplayed(msg: MainStore.Msg.PopupDisplayed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(visiblePopup = msg.popup)
        }

    fun onPartnerRequestLoaded(msg: MainStore.Msg.PartnerRequestLoaded, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        // Only the first notification is kept; the rest are ignored.
        val newState = state.copy(
            recentPartnerRequest = msg.notifications.firstOrNull()
        )
        return newState to setOfNotNull(
            if (newState.recentPartnerRequest != null && newState.visiblePopup == null) {
                MainStore.Action.PartnerRequestShow(newState.recentPartnerRequest, newState.courier?.isInsured == true)
            } else {
                null
            }
        )
    }

    fun onPartnerRequestRejected(msg: MainStore.Msg.PartnerRequestRejectEvent, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        val newState = state.copy(
            recentPartnerRequest = null,
            visiblePopup = null
        )
        // Unlike the other popup triggers, these pass false for isLaunchCompleted.
        return newState to setOf(
            MainStore.Action.PartnerRequestReject(msg.id),
            buildScreenState(false, newState)
        )
    }

    fun onPartnerRequestAccepted(msg: MainStore.Msg.PartnerRequestAcceptEvent, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        val newState = state.copy(
            recentPartnerRequest = null,
            visiblePopup = null
        )
        return newState to setOf(
            MainStore.Action.PartnerRequestAccept(msg.id),
            buildScreenState(false, newState)
        )
    }

    /**
     * Clears the request without touching visiblePopup and without asking for the next popup.
     */
    fun onPartnerRequestViewed(msg: MainStore.Msg.PartnerRequestViewedEvent, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.copy(
            recentPartnerRequest = null
        ) to setOf(
            MainStore.Action.PartnerRequestViewed(msg.id)
        )

    fun onOnboardingDisplayed(msg: MainStore.Msg.OnboardingDisplayed, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                isOnboardingDisplayed = msg.isDisplayed
            )
        }

    fun onWaitingPageBecameRequired(msg: MainStore.Msg.WaitingPageBecameRequired, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffects {
            setOf(
                MainStore.Action.OpenWaitingPage
            )
        }

    fun onActiveContractUpdated(msg: MainStore.Msg.ActiveContractUpdated, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            updateCourierFlags(
                filterTabs(
                    state.copy(
                        activeContract = msg.activeContract
                    )
                )
            )
        }

    fun onActiveItemsChanged(msg: MainStore.Msg.ActiveItemsChanged, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            state.copy(activeItems = msg.items) to emptySet()
        }

    fun onNotificationPermissionDenied(msg: MainStore.Msg.NotificationPermissionDenied, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffects {
            setOf(
                MainStore.Action.ShowNotificationPermissionRationale
            )
        }

    fun onUnreadMessagesCountUpdated(msg: MainStore.Msg.UnreadMessagesCountUpdated, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduceState {
            state.copy(
                unreadMessagesCount = msg.unreadMessagesCount
            )
        }

    fun onBackClicked(msg: MainStore.Msg.BackClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            // The top of the back stack is the current tab. Example: [TAKING, PROFILE] selects
            // TAKING; [TAKING] leaves an empty stack and finishes with the state untouched.
            val newBackStack = state.backStack.dropLast(1)
            val newTab = newBackStack.lastOrNull()
            if (newTab == null) {
                state to setOf(MainStore.Action.Finish)
            } else {
                state.copy(selectedTab = newTab, backStack = newBackStack) to setOf(MainStore.Action.OpenTab(newTab))
            }
        }

    fun onTabClicked(msg: MainStore.Msg.TabClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            val tab = msg.tab
            // Reselecting the open tab leaves the back stack alone and asks the tab to return to
            // its root. TAXI_MODE_HOME has no such action.
            if (tab == state.selectedTab) {
                when (tab) {
                    MainTab.TAKING -> {
                        state to setOf(MainStore.Action.OpenOrders)
                    }

                    MainTab.TAXI_MODE_ORDERS -> {
                        state to setOf(MainStore.Action.OpenOrders)
                    }

                    MainTab.TAXI_MODE_HOME -> {
                        state to emptySet()
                    }

                    MainTab.CONTRACT_ROUTE -> {
                        state to setOf(MainStore.Action.OpenContractRoute)
                    }

                    MainTab.TIMESLOTS -> {
                        state to setOf(MainStore.Action.OpenTimeslots)
                    }

                    MainTab.PROFILE -> {
                        state to setOf(MainStore.Action.OpenProfile)
                    }
                }
            } else {
                val newState = state.copy(
                    selectedTab = tab,
                    backStack = state.backStack.promoteTab(tab)
                )
                // isOutsideProfile is evaluated on the new state, so switching to PROFILE reports
                // false.
                newState to setOf(MainStore.Action.OpenTab(tab), buildScreenState(true, newState))
            }
        }

    fun onOpenLink(msg: MainStore.Msg.OpenLink, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            // Visibility is refreshed before resolving the link, but the working flags are not
            // recomputed here.
            navigateTo(MainPath.fromLink(msg.link), filterTabs(state), msg.data)
        }

    fun onOnboardingPointReached(msg: MainStore.Msg.OnboardingPointReached, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffect {
            // Onboarding is requested only when no popup is visible.
            if (state.visiblePopup == null) MainStore.Action.ShowOnboarding else null
        }

    fun onRequestMapView(msg: MainStore.Msg.RequestMapView, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        reduce {
            navigateTo(MainPath.Orders.Available.Map, state, null)
        }

    fun onChatClicked(msg: MainStore.Msg.ChatClicked, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> =
        state.withEffects {
            setOf(MainStore.Action.OpenChat)
        }
}
