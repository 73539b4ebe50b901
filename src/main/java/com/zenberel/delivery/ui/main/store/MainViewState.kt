/*
 * Immutable main-screen state: the visible tabs, the chat tab, and optional working status,
 * working hint and promo popup sections, each null when it has no state.
 */
package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.ui.main.MainTab

data class MainViewState(
    val visibleTabs: List<Tab>,
    val chatTab: ChatTab,
    val workingState: WorkingState?,
    val workingHintState: WorkingHintViewState?,
    val promoPopupState: PromoPopupViewState?,
) {

    /**
     * Each visible tab holds its own selection and unread flags, and nothing in this type keeps
     * them consistent across the list.
     */
    data class Tab(
        val tab: MainTab,
        val iconSelected: Int,
        val iconUnselected: Int,
        val label: String,
        val isSelected: Boolean,
        val isUnread: Boolean,
    )

    data class PromoPopupViewState(
        val title: CharSequence,
        val message: CharSequence,
        val positiveButtonText: String,
        val negativeButtonText: String,
    )

    data class WorkingHintViewState(
        val title: String,
        val description: String?,
        val tabTitle: String,
    )

    data class ChatTab(
        val icon: Int,
        val label: String,
        val isUnread: Boolean,
    )

    /**
     * Hidden is a singleton with no data, while Idle carries the working flag and its caption.
     */
    sealed interface WorkingState {

        object Hidden : WorkingState

        data class Idle(
            val isWorking: Boolean,
            val caption: String,
        ) : WorkingState
    }
}
