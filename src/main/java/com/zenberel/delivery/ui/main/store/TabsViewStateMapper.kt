/*
 * Builds the bottom-bar view model for the main screen from MainModelState. apply derives each
 * part separately: the tab list, the chat tab, the working control, the working hint and the promo
 * popup. It then bundles them into one MainViewState. Text is fetched from Strings on every call,
 * and icons are fixed drawable ids per tab. Nothing is cached between calls.
 */
package com.zenberel.delivery.ui.main.store

import app.res.DrawableIds
import app.res.StringResourceIds
import com.talledor.base.tea.Mapper
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.main.MainTab.CONTRACT_ROUTE
import com.zenberel.delivery.ui.main.MainTab.PROFILE
import com.zenberel.delivery.ui.main.MainTab.TAKING
import com.zenberel.delivery.ui.main.MainTab.TAXI_MODE_HOME
import com.zenberel.delivery.ui.main.MainTab.TAXI_MODE_ORDERS
import com.zenberel.delivery.ui.main.MainTab.TIMESLOTS
import ru.mibetec.base.resource.strings.Strings

internal class TabsViewStateMapper(private val strings: Strings) : Mapper<MainModelState, MainViewState> {
    override fun apply(state: MainModelState): MainViewState {

        // The when has no else, so a new MainTab value fails to compile until it gets a branch
        // here. Only TIMESLOTS can show an unread mark.
        fun mapTab(tab: MainTab) = when (tab) {
            TAKING -> {
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabOrdersIcon,
                        DrawableIds.tabOrdersIconSelected,
                        strings.getString(StringResourceIds.tabOrdersTitle),
                        tab == state.selectedTab,
                        isUnread = false
                )
            }
            TIMESLOTS -> {
                // A null courier counts as zero. For example, null gives no badge, a count of 3
                // gives true, and 0 gives false.
                val hasNotification = (state.courier?.unseenTimeSlotDaysCount ?: 0) > 0
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabTimeslotsIcon,
                        DrawableIds.tabTimeslotsIconSelected,
                        strings.getString(StringResourceIds.tabTimeslotsTitle),
                        tab == state.selectedTab,
                        hasNotification
                )
            }
            CONTRACT_ROUTE -> {
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabRouteIcon,
                        DrawableIds.tabRouteIconSelected,
                        strings.getString(StringResourceIds.tabRouteTitle),
                        tab == state.selectedTab,
                        isUnread = false
                )
            }
            PROFILE -> {
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabProfileIcon,
                        DrawableIds.tabProfileIconSelected,
                        strings.getString(StringResourceIds.tabProfileTitle),
                        tab == state.selectedTab,
                        isUnread = false
                )
            }
            TAXI_MODE_HOME -> {
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabHomeIcon,
                        DrawableIds.tabHomeIconSelected,
                        strings.getString(StringResourceIds.tabHomeTitle),
                        tab == state.selectedTab,
                        isUnread = false
                )
            }
            // Uses the same icons and title as TAKING, so the two tabs differ only in the MainTab
            // value they carry.
            TAXI_MODE_ORDERS -> {
                MainViewState.Tab(
                        tab,
                        DrawableIds.tabOrdersIcon,
                        DrawableIds.tabOrdersIconSelected,
                        strings.getString(StringResourceIds.tabOrdersTitle),
                        tab == state.selectedTab,
                        isUnread = false
                )
            }
        }


        // Output order follows visibleTabs, and tabs missing from it are not built. A selectedTab
        // that is not in visibleTabs leaves no tab marked selected.
        val tabs = state.visibleTabs.map(::mapTab)

        // Built on every call regardless of visibleTabs. For example, 0 unread messages gives
        // false and 2 gives true.
        val chatTab = MainViewState.ChatTab(
                DrawableIds.tabChatIcon,
                strings.getString(StringResourceIds.tabChatTitle),
                state.unreadMessagesCount > 0
        )

        // isWorkingVisible is checked first, so a state that is not visible maps to null even when
        // the change is stalled.
        val workingState = when {
            !state.workingState.isWorkingVisible -> null
            // A stalled change yields Hidden, which is distinct from the null used when the
            // control is not visible.
            state.workingState.isWorkingChangeStalled -> MainViewState.WorkingState.Hidden
            else -> MainViewState.WorkingState.Idle(
                    state.workingState.targetIsWorking,
                    strings.getString(StringResourceIds.workingTitle)
            )
        }

        // Only whether workingHintState is set matters, because none of its content is read.
        // description is always null.
        val workingHintState = if (state.workingHintState != null) MainViewState.WorkingHintViewState(
                strings.getString(StringResourceIds.workingHintTitle),
                description = null,
                tabTitle = strings.getString(StringResourceIds.workingTitle)

        ) else null
        // A set promoPopup has its four text fields copied as they are, and a null one gives null.
        val promoPopupState = when (val promoPopup = state.promoPopup) {
            null -> null
            else -> MainViewState.PromoPopupViewState(
                    title = promoPopup.title,
                    message = promoPopup.message,
                    positiveButtonText = promoPopup.positiveButtonText,
                    negativeButtonText = promoPopup.negativeButtonText
            )
        }

        return MainViewState(tabs, chatTab, workingState, workingHintState, promoPopupState)
    }
}
