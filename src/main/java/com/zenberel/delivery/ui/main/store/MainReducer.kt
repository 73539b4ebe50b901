/*
 * Turns main-screen events into a new MainModelState plus a set of MainStore actions for the
 * screen to carry out. Each public handler takes one event and the current state and returns that
 * pair, most of them through the inherited operate, mutate, stateWithCommands and stateWithEffect
 * helpers. Start, courier and contract events pass the state through filterTabs and then
 * updateCourierFlags, so visible tabs, back stack and working flags are rebuilt from the courier
 * before navigateTo picks a tab. Tab changes keep the selected tab last in backStack, which
 * onBackClicked relies on, and many handlers re-emit OpenNextPopup through buildScreenState so the
 * screen can consider the next popup.
 */
package com.zenberel.delivery.ui.main.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import ru.mibetec.model.courier.local.models.MainScreen
import ru.mibetec.model.order.local.Order

/**
 * Declares no fields of its own; each handler builds its result only from the incoming message and
 * the state passed in.
 */
internal abstract class MainReducer : Reducer {

    /**
     * Packs what OpenNextPopup needs: the launch flag, whether a tab other than PROFILE is
     * selected, the latest partner request and whether the courier is a partner courier. Only the
     * partner accept and reject handlers pass false as the launch flag; every other caller passes
     * true.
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

    /**
     * Resolves a path to a tab and follow-up actions. The tab comes from the path if visible, else
     * the current tab if still visible, else defaultTab. OpenTab is emitted only when the tab
     * changes, but path-specific actions are added either way.
     */
    private fun navigateTo(path: MainPath, state: MainModelState, data: Notification?): Pair<MainModelState, Set<MainStore.Action>> {
        val effects = mutableSetOf<MainStore.Action>()

        // Preference order for the fallback tab, forced into visibleTabs. Example: mainScreen
        // TIMESLOTS with visibleTabs [TAKING, PROFILE] picks TIMESLOTS, which is hidden, so
        // first() gives TAKING. first() needs a non-empty visibleTabs; filterTabs always adds
        // PROFILE once a courier is known.
        val defaultTab = when {
            state.visibleTabs.contains(MainTab.CONTRACT_ROUTE) -> MainTab.CONTRACT_ROUTE
            state.visibleTabs.contains(MainTab.TAXI_MODE_HOME) -> MainTab.TAXI_MODE_HOME
            state.courier?.mainScreen == MainScreen.ORDERS_ENABLED -> MainTab.TAKING
            state.courier?.mainScreen == MainScreen.TIMESLOTS -> MainTab.TIMESLOTS
            else -> MainTab.TAKING
        }.takeIf { it in state.visibleTabs } ?: state.visibleTabs.first()

        val tab = state.selectedTab
        // Example: a Timeslots path while TIMESLOTS is hidden and PROFILE is selected yields
        // TIMESLOTS, fails the visibility check, and keeps PROFILE. Chat yields null, so the
        // current tab is kept the same way.
        val newTab = when (path) {
            MainPath.Root -> defaultTab
            // Any orders path goes to whichever orders-capable tab is visible, TAKING first; null
            // falls through to the current tab.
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

        // A null selectedTab always differs from newTab, so the first navigation always selects a
        // tab and emits OpenTab.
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

        // These run even when the tab did not change, so a link to Orders.Active while TAKING is
        // already selected still opens the active page. Root sub-paths of profile and timeslots
        // add nothing because opening the tab already shows its root.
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
                // Only this path forwards the notification data; the other profile paths pass
                // null.
                effects.add(MainStore.Action.OpenProfilePath(ProfilePath.Notifications, data))
            }
            is MainPath.Chat -> {
                effects.add(MainStore.Action.OpenChat)
            }
            is MainPath.Orders.Available.List -> {
                effects.add(MainStore.Action.OpenOrderPage(OrderPage.AVAILABLE_ORDERS))
            }
            is MainPath.Orders.Available.Map -> {
                // Same page as the list path, with the extra true flag that the list path omits.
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
     * Rebuilds visible tabs from the courier in a fixed order: one main group (CONTRACT_ROUTE with
     * active timeslots, else both taxi tabs in taxi mode, else TAKING), then TIMESLOTS if enabled,
     * then PROFILE. Example: a taxi courier with timeslots enabled gets [TAXI_MODE_HOME,
     * TAXI_MODE_ORDERS, TIMESLOTS, PROFILE]. With no courier the state is returned unchanged.
     */
    private fun filterTabs(state: MainModelState): MainModelState {
        val visibleTabs = mutableListOf<MainTab>()
        val courier = state.courier ?: return state

        if (courier.hasActiveTimeslots) {
            visibleTabs += MainTab.CONTRACT_ROUTE
        } else if (courier.isWorkingInTaxiMode) {
            visibleTabs += MainTab.TAXI_MODE_HOME
            visibleTabs += MainTab.TAXI_MODE_ORDERS
        } else {
            visibleTabs += MainTab.TAKING
        }

        if (courier.isTimeslotsEnabled) {
            visibleTabs += MainTab.TIMESLOTS
        }

        visibleTabs += MainTab.PROFILE
        // Drops back-stack entries for hidden tabs while keeping their order; selectedTab is left
        // as is, so callers must check whether it is still visible.
        val backStack = state.backStack.filter { it in visibleTabs }
        return state.copy(backStack = backStack, visibleTabs = visibleTabs)
    }

    /**
     * Recomputes the working flags from the courier. currentIsWorking always mirrors
     * courier.isWorking. The target follows the server only when no change was pending in the old
     * state (current == target); otherwise the pending target is kept. Example: current false,
     * target true, server now verified true: target stays true and the stall flag clears.
     */
    private fun updateCourierFlags(state: MainModelState): MainModelState {
        val courier = state.courier ?: return state
        return state.copy(
            workingState = MainModelState.WorkingState(
                isWorkingVisible = if (courier.hasActiveTimeslots && state.activeContract != null) {
                    state.activeContract.hasCurrentlyActiveContract()
                } else {
                    !courier.isWorkingInTaxiMode && !courier.isOrderListTabHidden
                },
                currentIsWorking = courier.isWorking,
                targetIsWorking = if (state.workingState.currentIsWorking == state.workingState.targetIsWorking) {
                    courier.isWorking
                } else {
                    state.workingState.targetIsWorking
                },
                isWorkingChangeStalled = if (courier.isWorking != state.workingState.targetIsWorking) {
                    state.workingState.isWorkingChangeStalled
                } else {
                    false
                }
            )
        )
    }

    // moves the tab to the end of the back stack
    private fun List<MainTab>.promoteTab(tab: MainTab): List<MainTab> {
        // Example: [TAKING, PROFILE] promoting TAKING gives [PROFILE, TAKING]; promoting PROFILE
        // returns the same list.
        if (lastOrNull() == tab) return this
        return filterNot { it == tab } + tab
    }

    /**
     * Sets only the target and clears the stall flag; currentIsWorking changes only through
     * courier updates in updateCourierFlags.
     */
    private fun updateWorkingFlag(state: MainModelState, targetIsWorking: Boolean): MainModelState =
        state.copy(
            workingState = state.workingState.copy(
                targetIsWorking = targetIsWorking,
                isWorkingChangeStalled = false
            )
        )

    /**
     * Maps each popup spec variant to the matching popup action, passing the V1 popup or the V2
     * id.
     */
    private fun MainModelState.PromoPopupState.PromoPopupSpec.toPopupAction(): MainStore.Action = when (this) {
        is MainModelState.PromoPopupState.PromoPopupSpec.V1 -> MainStore.Action.PopupAction.V1(popup)
        is MainModelState.PromoPopupState.PromoPopupSpec.V2 -> MainStore.Action.PopupAction.V2(id)
    }

    private fun isOutsideProfile(state: MainModelState): Boolean =
        state.selectedTab != MainTab.PROFILE

    private fun isCourierInsured(state: MainModelState): Boolean =
        state.courier?.isPartnerCourier == true

    /**
     * Applies the start data first so filterTabs and updateCourierFlags see the new courier and
     * contract before any navigation.
     */
    fun onStarted(msg: MainStore.Event.Started, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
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
            // A launch link wins; if there is none or fromLink gives null, Root is used only when
            // no visible tab is selected, and otherwise null means no navigation.
            val path = msg.initialPath?.let { MainPath.fromLink(it) } ?: if (newState.selectedTab == null || newState.selectedTab !in newState.visibleTabs) MainPath.Root else null
            if (path != null) {
                navigateTo(path, newState, msg.notification)
            } else {
                newState to emptySet<MainStore.Action>()
            }.run {
                val newEffects = second.toMutableList()

                // Both update requests are added on every start, whatever the path.
                newEffects.add(MainStore.Action.UpdateNotificationIfNeeded)
                newEffects.add(MainStore.Action.UpdateCourierProfileIfNeeded)

                // no popups are displaying yet
                if (first.visiblePopup == null) {
                    newEffects.add(buildScreenState(true, first))
                }

                // Converting to a set collapses any duplicate actions from navigateTo.
                first to newEffects.toSet()
            }
        }

    fun onRatingChangedNotification(msg: MainStore.Event.RatingChangedNotification, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) {
            setOf(MainStore.Action.ShowRatingChangedNotification(msg.message))
        }

    /**
     * Leaves the state unchanged and only re-runs the popup chain with the launch flag set.
     */
    fun onBonusesLoaded(msg: MainStore.Event.BonusesLoaded, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithEffect(state) {
            buildScreenState(true, state)
        }

    fun onOnboardingClosed(msg: MainStore.Event.OnboardingClosed, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(
                visibleOnboarding = null
            )
        }

    fun onPromoPopupReady(msg: MainStore.Event.PromoPopupReady, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Stores the popup state and emits the action for its spec variant in the same step.
            state.copy(
                promoPopup = msg.state
            ) to setOf(msg.state.spec.toPopupAction())
        }

    fun onPromoPopupClickedOutside(msg: MainStore.Event.PromoPopupClickedOutside, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // buildScreenState is given the state before promoPopup is cleared; it reads only
            // selectedTab, recentPartnerRequest and courier, which are the same in both.
            state.copy(promoPopup = null) to setOf(
                buildScreenState(true, state)
            )
        }

    fun onPromoPopupPositiveButtonClicked(msg: MainStore.Event.PromoPopupPositiveButtonClicked, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            state.copy(promoPopup = null) to setOf(
                MainStore.Action.OpenProfilePath(ProfilePath.PromoCodes, null),
                buildScreenState(true, state)
            )
        }

    fun onPromoPopupNegativeButtonClicked(msg: MainStore.Event.PromoPopupNegativeButtonClicked, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            state.copy(promoPopup = null) to setOf(
                buildScreenState(true, state)
            )
        }

    fun onAnnouncementPointReached(msg: MainStore.Event.AnnouncementPointReached, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) { setOf(MainStore.Action.LoadAnnouncement) }

    fun onServerConfigUpdated(msg: MainStore.Event.ServerConfigUpdated, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(
                serverConfig = msg.serverConfig
            )
        }

    fun onClientConfigUpdated(msg: MainStore.Event.ClientConfigUpdated, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(
                clientConfig = msg.clientConfig
            )
        }

    fun onCourierUpdated(msg: MainStore.Event.CourierUpdated, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Tabs and working flags are recomputed from the new courier the same way as on start.
            val newState = updateCourierFlags(
                filterTabs(
                    state.copy(
                        courier = msg.courier
                    )
                )
            )
            // Navigates to Root, which resolves to defaultTab, only when nothing is selected or
            // the selected tab was just hidden; filterTabs does not touch selectedTab, so the old
            // value is the right one to test.
            if (state.selectedTab == null || state.selectedTab !in newState.visibleTabs) {
                navigateTo(MainPath.Root, newState, null)
            } else {
                newState to emptySet()
            }
        }

    fun onWorkingChangeCancelled(msg: MainStore.Event.WorkingChangeCancelled, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            // Reverting the target to the current value makes current equal target, so
            // updateCourierFlags follows the server again on the next courier update.
            updateWorkingFlag(state, state.workingState.currentIsWorking)
        }

    fun onWorkingChangeComplete(msg: MainStore.Event.WorkingChangeComplete, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            // Takes the target from the event; currentIsWorking waits for the next courier update.
            updateWorkingFlag(state, msg.toState)
        }

    fun onWorkingChangeFailed(msg: MainStore.Event.WorkingChangeFailed, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            // Handled like a cancel: the pending target reverts to the current value.
            updateWorkingFlag(state, state.workingState.currentIsWorking)
        }

    fun onWorkingChangeStalled(msg: MainStore.Event.WorkingChangeStalled, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(workingState = state.workingState.copy(isWorkingChangeStalled = true))
        }

    fun onWorkingHintDismissed(msg: MainStore.Event.WorkingHintDismissed, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(workingHintState = null)
        }

    fun onWorkingClicked(msg: MainStore.Event.WorkingClicked, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Toggles from the target rather than the current value, so a second click while a
            // change is pending requests the opposite of the pending value.
            state to setOf(
                MainStore.Action.ChangeWorkingState(!state.workingState.targetIsWorking)
            )
        }

    fun onWorkingHintRequested(msg: MainStore.Event.WorkingHintRequested, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            // Each request flips the hint between shown and hidden.
            state.copy(workingHintState = if (state.workingHintState == null) MainModelState.WorkingHintState else null)
        }

    fun onPopupClosed(msg: MainStore.Event.PopupClosed, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Clears the popup only if the closed one is the one on screen, so a late close event
            // cannot hide a newer popup; OpenNextPopup is emitted either way.
            val newState = if (state.visiblePopup == msg.popup) state.copy(visiblePopup = null) else state
            newState to setOf(
                buildScreenState(true, newState)
            )
        }

    fun onPopupDisplayed(msg: MainStore.Event.PopupDisplayed, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(visiblePopup = msg.popup)
        }

    fun onPartnerRequestLoaded(msg: MainStore.Event.PartnerRequestLoaded, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        // Keeps only the first request; an empty list clears it.
        val newState = state.copy(
            recentPartnerRequest = msg.requests.firstOrNull()
        )
        // The request is shown right away only when no popup is on screen; otherwise only
        // recentPartnerRequest is stored, and buildScreenState passes it on later.
        return newState to setOfNotNull(
            if (newState.recentPartnerRequest != null && newState.visiblePopup == null) {
                MainStore.Action.PartnerRequestShow(newState.recentPartnerRequest, newState.courier?.isPartnerCourier == true)
            } else {
                null
            }
        )
    }

    fun onPartnerRequestReject(msg: MainStore.Event.PartnerRequestRejectEvent, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        // Clears both the request and the visible popup before asking for the next popup with the
        // launch flag false.
        val newState = state.copy(
            recentPartnerRequest = null,
            visiblePopup = null
        )
        return newState to setOf(
            MainStore.Action.PartnerRequestReject(msg.request),
            buildScreenState(false, newState)
        )
    }

    fun onPartnerRequestAccept(msg: MainStore.Event.PartnerRequestAcceptEvent, state: MainModelState): Pair<MainModelState, Set<MainStore.Action>> {
        // Same state change as a reject, with an accept action instead.
        val newState = state.copy(
            recentPartnerRequest = null,
            visiblePopup = null
        )
        return newState to setOf(
            MainStore.Action.PartnerRequestAccept(msg.request),
            buildScreenState(false, newState)
        )
    }

    /**
     * Clears the stored request without touching visiblePopup and without asking for the next
     * popup.
     */
    fun onPartnerRequestViewed(msg: MainStore.Event.PartnerRequestViewedEvent, state: MainModelState): Pair<Any, Set<Any>> =
        state.copy(
            recentPartnerRequest = null
        ) to setOf(
            MainStore.Action.PartnerRequestViewed(msg.request)
        )

    fun onOnboardingDisplayed(msg: MainStore.Event.OnboardingDisplayed, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(
                visibleOnboarding = msg.onboarding
            )
        }

    fun onWaitingPageBecameRequired(msg: MainStore.Event.WaitingPageBecameRequired, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) {
            setOf(
                MainStore.Action.SwitchToWaitingPage
            )
        }

    fun onActiveContractUpdated(msg: MainStore.Event.ActiveContractUpdated, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            // Recomputes tabs and working visibility from the new contract; the back stack is
            // filtered, and no navigation step runs here.
            updateCourierFlags(
                filterTabs(
                    state.copy(
                        activeContract = msg.activeContract
                    )
                )
            )
        }

    fun onActiveItemsChanged(msg: MainStore.Event.ActiveItemsChanged, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Keeps the first Order among the active items, or null when none is an Order.
            state.copy(firstActiveOrder = msg.activeItems.filterIsInstance<Order>().firstOrNull()) to emptySet()
        }

    fun onNotificationPermissionDenied(msg: MainStore.Event.NotificationPermissionDenied, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) {
            setOf(
                MainStore.Action.OpenNotificationAlert
            )
        }

    fun onUnreadMessagesCountUpdated(msg: MainStore.Event.UnreadMessagesCountUpdated, state: MainModelState): Pair<Any, Set<Any>> =
        mutate {
            state.copy(
                unreadMessagesCount = msg.unreadMessagesCount
            )
        }

    fun onBackClicked(msg: MainStore.Event.BackClicked, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // The last back-stack entry is the current tab, so dropping it exposes the previous
            // one. Example: [TAKING, PROFILE] selects TAKING with stack [TAKING]; a stack of
            // [TAKING] gives CloseScreen with the state unchanged.
            val newBackStack = state.backStack.dropLast(1)
            val newTab = newBackStack.lastOrNull()
            if (newTab == null) {
                state to setOf(MainStore.Action.CloseScreen)
            } else {
                state.copy(selectedTab = newTab, backStack = newBackStack) to setOf(MainStore.Action.OpenTab(newTab))
            }
        }

    fun onTabClicked(msg: MainStore.Event.TabClicked, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            val tab = msg.tab
            // Tapping the selected tab sends it back to its root page; TAXI_MODE_HOME has no page
            // to reset.
            if (tab == state.selectedTab) {
                when (tab) {
                    MainTab.TAKING -> {
                        state to setOf(MainStore.Action.OpenOrderPage(OrderPage.AVAILABLE_ORDERS))
                    }

                    MainTab.TAXI_MODE_ORDERS -> {
                        state to setOf(MainStore.Action.OpenOrderPage(OrderPage.AVAILABLE_ORDERS))
                    }

                    MainTab.TAXI_MODE_HOME -> {
                        state to emptySet()
                    }

                    MainTab.CONTRACT_ROUTE -> {
                        state to setOf(MainStore.Action.OpenOrderPage(OrderPage.ACTIVE))
                    }

                    MainTab.TIMESLOTS -> {
                        state to setOf(MainStore.Action.OpenTimeslotsPath(TimeslotsPath.Root))
                    }

                    MainTab.PROFILE -> {
                        state to setOf(MainStore.Action.OpenProfilePath(ProfilePath.Root, null))
                    }
                }
            } else {
                // Switching tabs promotes the tab in the back stack and asks for the next popup
                // with the new selection.
                val newState = state.copy(
                    selectedTab = tab,
                    backStack = state.backStack.promoteTab(tab)
                )
                newState to setOf(MainStore.Action.OpenTab(tab), buildScreenState(true, newState))
            }
        }

    fun onOpenLink(msg: MainStore.Event.OpenLink, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Tabs are re-filtered first so the link resolves against visibility for the current
            // courier.
            navigateTo(MainPath.fromLink(msg.link), filterTabs(state), msg.notification)
        }

    fun onOnboardingPointReached(msg: MainStore.Event.OnboardingPointReached, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) {
            // Onboarding is loaded only while no popup is on screen.
            setOfNotNull(if (state.visiblePopup == null) MainStore.Action.LoadOnboarding else null)
        }

    fun onRequestMapView(msg: MainStore.Event.RequestMapView, state: MainModelState): Pair<Any, Set<Any>> =
        operate {
            // Handled exactly like a link to the available-orders map.
            navigateTo(MainPath.Orders.Available.Map, state, null)
        }

    fun onChatClicked(msg: MainStore.Event.ChatClicked, state: MainModelState): Pair<Any, Set<Any>> =
        stateWithCommands(state) {
            setOf(MainStore.Action.OpenChat)
        }
}
