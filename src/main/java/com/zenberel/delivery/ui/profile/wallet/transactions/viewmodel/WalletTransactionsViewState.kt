/*
 * Describes everything the wallet transactions screen draws, as immutable data classes that the
 * layout reads and never changes. The balance header has a short and a full form, the filter
 * header lists chips, and the content is one of four states. The last of these states holds the
 * list rows, and ListItem covers the row kinds, including collapsible groups of transactions.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel

import contracts.ContractId

/**
 * The wallet transactions screen: a balance header, filter chips and the list content.
 */
data class WalletTransactionsViewState(
    val title: String,
    val balanceHeader: BalanceHeader,
    val filtersHeader: FiltersHeader,
    val content: ContentState
) {
    sealed interface BalanceHeader {
        /** A single balance: only its amount. */
        data class Simple(val amount: String) : BalanceHeader

        /** The combined balance with its actions. */
        data class Full(
            val title: String,
            val amount: String,
            val isAmountNegative: Boolean,
            val isWithdrawEnabled: Boolean,
            val isPremium: Boolean,
            val hasContracts: Boolean,
            val withdrawAction: Action?,
            val topUpAction: Action?,
            val bankDetailsAction: Action?,
            val courierPointsInfo: Info?
        ) : BalanceHeader {
            /**
             * An action left null in Full is not drawn at all; the title is what its button shows.
             */
            data class Action(val icon: Int, val title: String, val isActive: Boolean)

            data class Info(val title: String, val value: String)
        }
    }

    /** [type] is the filter changed last, null when none is. */
    data class FiltersHeader(val type: Filter.Type?, val items: List<Filter>) {
        data class Filter(val type: Type, val title: String, val isSelected: Boolean) {
            enum class Type {
                OPERATION_TYPE,
                DATE,
                ORDER_TYPE,
                CURRENCY_TYPE
            }
        }
    }

    /**
     * Empty draws nothing below the headers, Loading draws a spinner, ErrorState draws its
     * message, and Items draws the rows.
     */
    sealed interface ContentState {
        object Empty : ContentState

        object Loading : ContentState

        data class ErrorState(val message: String) : ContentState

        /** [emptyState] is set when [items] is empty. */
        data class Items(
            val items: List<ListItem>,
            val showLoader: Boolean,
            val emptyState: EmptyState?
        ) : ContentState
    }

    /**
     * Unlike the title, the message is required and is always drawn.
     */
    data class EmptyState(val icon: Int, val title: String?, val message: String)

    sealed interface ListItem {
        data class DateHeader(val title: String) : ListItem

        /**
         * id feeds the row's test tag and, inside a group, the group's tag through its first
         * member.
         */
        data class RegularTransactionItem(
            val id: Long,
            val orderId: Long?,
            val contractId: ContractId?,
            val icon: Int,
            val title: String,
            val subtitle: String?,
            val amount: String,
            val isClickable: Boolean
        ) : ListItem

        /**
         * The members are shown only while isExpanded is set; count is a ready-made string shown
         * beside the title.
         */
        data class Group(
            val items: List<RegularTransactionItem>,
            val icon: Int,
            val count: String,
            val title: String,
            val isExpanded: Boolean
        ) : ListItem

        data class Footer(val text: String) : ListItem

        /** The state of the next page: loading, or an error [message]. */
        data class PageStateItem(val type: Type, val message: String?, val loading: Boolean) : ListItem {
            enum class Type {
                BOTTOM_ITEM
            }
        }
    }
}
