/*
 * Holds everything the payout history screen draws: a title, a refresh flag and a list state. The
 * list state is initial loading, initial error, idle, or a loaded first page. A loaded page's
 * items mix date headers, payout rows, a page-status row and an end marker.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel

import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoColorScheme

data class PridaRoViewState(
    val title: String,
    val listState: ListState,
    val isRefreshingListState: Boolean,
) {
    sealed interface ListState {
        /**
         * Items stay visible while the next page loads.
         */
        data class LoadedInitialPage(
            val items: List<ListItem>,
            val isLoadingNextPage: Boolean,
            val emptyDataMessage: EmptyDataMessage?,
        ) : ListState

        object InitialPageLoading : ListState

        data class InitialPageError(
            val message: String,
        ) : ListState

        object InitialPageIdle : ListState
    }

    data class EmptyDataMessage(
        val icon: Int,
        val title: String?,
        val message: String?,
    )

    sealed interface ListItem {
        /**
         * Keys identify rows across list updates. PageStateItem and EndOfScrollItem use fixed
         * keys, so a list holds at most one of each to keep keys unique.
         */
        val key: String

        data class DateHeader(
            val text: String,
        ) : ListItem {
            /**
             * Two headers with equal text would share a key.
             */
            override val key: String = text
        }

        data class PayoutTransactionItem(
            val id: Long,
            val title: String,
            val amountText: String,
            val statusTitle: String,
            val colorScheme: PridaRoColorScheme,
        ) : ListItem {
            override val key: String = "$id"
        }

        data class PageStateItem(
            val text: String?,
            val isProgressVisible: Boolean,
        ) : ListItem {
            override val key: String = "PageLoading"
        }

        data class EndOfScrollItem(
            val message: String,
        ) : ListItem {
            override val key: String = "EndOfScroll"
        }
    }
}
