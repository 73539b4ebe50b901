/*
 * Holds an immutable snapshot of the bonuses UI: a title, a tab list, and separate states for the
 * active and finished tabs. The active tab state is one of Loading, FullScreenError, Empty or
 * Content. Its Content list can mix any ListItem implementation, such as bonus cards, referral
 * entries, promo code input and progress rows, and each is identified by uniqueKey. The finished
 * tab has its own smaller state whose FinishedItem rows are identified by key. All properties are
 * vals, so an update means building a new instance.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import androidx.annotation.DrawableRes
import com.zenberel.delivery.ui.profile.bonuses.view.BonusColorScheme
import com.zenberel.delivery.ui.profile.bonuses.view.MilestoneColorScheme

data class BonusesViewState(
    val title: String,
    val tabs: List<Tab>,
    val activeBonusesState: ActiveBonusesState,
    val finishedBonusesState: FinishedBonusesState
) {
    /**
     * Computed once when the state is built: the position of the first tab with selected set, or
     * -1 if none is. With selected flags false, true, true the value is 1, so a second selected
     * tab is ignored.
     */
    val activeTabIndex = tabs.indexOfFirst { it.selected }

    interface ListItem {
        /**
         * Shared by every row kind that can go into Content.items. The key comes from the caller,
         * and nothing here checks that the keys in a list differ.
         */
        val uniqueKey: String
    }

    data class Tab(
        val name: String,
        val selected: Boolean,
        val tab: BonusesTab
    )

    //region Active bonuses
    sealed interface BonusListEntry : ListItem {
        data class LoadingProgress(
            override val uniqueKey: String
        ) : BonusListEntry

        data class LoadingMoreProgress(
            override val uniqueKey: String
        ) : BonusListEntry

        data class Title(
            override val uniqueKey: String,
            val title: String
        ) : BonusListEntry

        data class LoadMoreButton(
            override val uniqueKey: String,
            val title: String
        ) : BonusListEntry

        data class EmptyMessage(
            override val uniqueKey: String,
            val icon: Int,
            val description: String
        ) : BonusListEntry

        data class Referral(
            override val uniqueKey: String,
            val id: Long,
            val index: String,
            val name: String,
            val progressOverview: String,
            val description: CharSequence,
            val showBottomSeparator: Boolean,
            val isExpanded: Boolean,
            val milestoneSummary: BonusMilestoneSummary,
            val milestones: List<BonusMilestone>
        ) : BonusListEntry
    }

    sealed interface ActiveBonusesState {
        object Loading : ActiveBonusesState

        data class FullScreenError(
            val text: String,
            val button: String
        ) : ActiveBonusesState

        object Empty : ActiveBonusesState

        /**
         * Carries isRefreshingList alongside the items, so a reload can be flagged without leaving
         * Content. focusedItemIndex is a plain position into items, and nothing here checks that
         * it is in range.
         */
        data class Content(
            val isRefreshingList: Boolean,
            val items: List<ListItem>,
            val focusedItemIndex: Int,
        ) : ActiveBonusesState
    }

    data class MyPromoCodeInfo(
        val title: String,
        val code: String,
        val conditionsLinkTitle: String?,
        val conditionsLinkUrl: String?
    )

    data class PromoCodeInput(
        override val uniqueKey: String,
        val title: String,
        val value: String,
        val isCodeSubmitInProgress: Boolean,
    ) : ListItem

    sealed interface BonusItem : ListItem {
        val colorScheme: BonusColorScheme
        val icon: Int
        val title: String
        val totalAmount: String
        val timeRestrictions: String?
        val description: CharSequence
        val milestoneSummary: BonusMilestoneSummary?
        val milestones: List<BonusMilestone>
        val footnote: String?

        data class BaseItem(
            override val uniqueKey: String,
            override val colorScheme: BonusColorScheme,
            override val icon: Int,
            override val title: String,
            override val totalAmount: String,
            override val timeRestrictions: String?,
            override val description: CharSequence,
            override val milestoneSummary: BonusMilestoneSummary?,
            override val milestones: List<BonusMilestone>,
            override val footnote: String?
        ) : BonusItem

        /**
         * Kotlin class delegation forwards uniqueKey and every BonusItem property to baseItem, so
         * this type only adds the optional promo code info. Generated equals compares both
         * baseItem and myPromoCodeInfo.
         */
        data class ReferrerItem(
            val baseItem: BaseItem,
            val myPromoCodeInfo: MyPromoCodeInfo?
        ) : BonusItem by baseItem
    }
    //endregion

    data class BonusMilestone(
        val value: Int,
        val colorScheme: MilestoneColorScheme,
        val amount: String,
        val note: String?,
    )

    /**
     * Progress is described only by the three ints, and nothing here keeps currentValue between
     * minValue and maxValue.
     */
    data class BonusMilestoneSummary(
        val counterPart1: String,
        val counterPart2: String,
        val minValue: Int,
        val currentValue: Int,
        val maxValue: Int,
    )

    //region Finished bonuses
    sealed interface FinishedBonusesState {

        object Loading : FinishedBonusesState

        data class Content(
            val isRefreshingList: Boolean,
            val items: List<FinishedItem>
        ) : FinishedBonusesState

        /**
         * Progress, Empty and LoadMore have fixed keys, so two Empty rows with different messages
         * still share the key "Empty". Header and Transaction take their key from the caller.
         */
        sealed interface FinishedItem {
            val key: String

            object Progress : FinishedItem {
                override val key = "Progress"
            }

            data class Empty(@DrawableRes val iconResId: Int, val message: String) : FinishedItem {
                override val key = "Empty"
            }

            data class Header(
                override val key: String,
                val title: String,
                val amount: CharSequence
            ) : FinishedItem

            data class LoadMore(val title: String) : FinishedItem {
                override val key = "LoadMore"
            }

            data class Transaction(
                override val key: String,
                @DrawableRes val iconResId: Int,
                val title: String,
                val amount: CharSequence,
                val status: String,
                val date: String
            ) : FinishedItem
        }
    }
    //endregion

}
