/*
 * Holds an immutable snapshot of a statistics screen: tab options, a screen state for each period
 * length kept in a map, and a separate block of all-time figures. Each period's content is one of
 * four states, loading, empty, loaded or error. A loaded state carries an optional header, an
 * optional column graph and collapsable sections of lines. Selection is stored as flags on options
 * and on graph columns, and selected positions are derived from those flags when an instance is
 * built.
 */
package ru.mibetec.ui.courier.statistics.store

import androidx.annotation.DrawableRes
import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod

data class GalviVexViewState(
    val screenTitle: String,
    val debtReminder: String?,
    val options: List<Option>,
    val periodDataByPeriodLength: Map<GalviVexPeriod.Length, ScreenState>,
    val allTimeData: AllTimeData,
) {

    /**
     * Computed once at construction from the first option whose flag is set. For options week
     * (false), month (true) and all time (false) it is 1, and it is -1 when no flag is set. As a
     * body property it is left out of equals and hashCode, while copy recomputes it.
     */
    val selectedIndex: Int = options.indexOfFirst { it.isSelected }

    /**
     * Sealed, so a when over options must cover both kinds: a period option carrying its length,
     * and the all-time option.
     */
    sealed interface Option {

        val name: String
        val isSelected: Boolean

        data class PeriodOption(
            val periodLength: GalviVexPeriod.Length,
            override val name: String,
            override val isSelected: Boolean,
        ) : Option

        data class AllTimeOption(
            override val name: String,
            override val isSelected: Boolean,
        ) : Option
    }

    sealed interface ScreenState {

        object Loading : ScreenState

        object Empty : ScreenState

        data class Loaded(
            val currentPeriodTitle: String?,
            val header: Header?,
            val graph: Graph?,
            val sections: List<CollapsableSection>,
            val isLoadingAdditionalInformation: Boolean
        ) : ScreenState {

            data class Header(
                val totalMoneyEarningsTitle: CharSequence,
                val totalMoneyEarnings: CharSequence,
                val totalBonusEarningsTitle: CharSequence,
                val totalBonusEarnings: CharSequence,
            )

            data class CollapsableSection(
                val id: String,
                val title: CharSequence,
                val lines: List<Line>,
            ) {
                data class Line(
                    @DrawableRes val icon: Int?,
                    val title: CharSequence,
                    val amount: CharSequence,
                )
            }

            data class Graph(
                val maxAmount: BigDecimal,
                val maxAmountText: String,
                val columns: List<Column>,
            ) {

                /**
                 * Same rule as the outer selectedIndex: the first selected column, or -1 if none,
                 * so callers must check for -1 before indexing columns.
                 */
                val selectedIndex = columns.indexOfFirst { it.isSelected }

                data class Column(
                    val periodStart: LocalDate,
                    val periodEnd: LocalDate,
                    val amount: BigDecimal,
                    val captionLine1: String,
                    val captionLine2: String,
                    val isSelected: Boolean,
                )
            }

        }

        data class Error(
            val message: String,
            val retryButtonTitle: String,
        ) : ScreenState
    }

    /**
     * All figures arrive as preformatted text, except years, months and days, which are numbers
     * that each come with their own suffix string.
     */
    data class AllTimeData(
        val totalTimeInCompanyTitle: String,
        val years: Int,
        val yearsSuffix: String,
        val months: Int,
        val monthsSuffix: String,
        val days: Int,
        val daysSuffix: String,
        val registrationDate: String,
        val totalEarningsTitle: String,
        val totalEarnings: String,
        val totalPointsTitle: String,
        val totalPoints: String,
        val completedOrdersTitle: String,
        val completedOrders: String,
        val updateNote: String?,
    )
}
