/*
 * Renders the statistics view state and sends user actions to the store as messages. The tab row
 * and the pager show the same options list, so page i always shows option i. Each period page
 * draws its own ScreenState, with a graph whose columns pick a period. The all-time page shows
 * fixed totals.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ru.mibetec.ui.courier.statistics.store.GalviVexStore
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.ScreenState

/**
 * The statistics screen: its title, the period options as tabs over a pager with one page each, and
 * the debt reminder.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun GalviVexLayout(viewState: GalviVexViewState, store: GalviVexStore) {
    // A negative selectedIndex means nothing is selected; it is coerced to 0, so for example -1
    // opens on page 0.
    val pagerState = rememberPagerState(initialPage = viewState.selectedIndex.coerceAtLeast(0))
    // A swipe selects the page's option; a tapped option turns the pager to its page. The pager's
    // page is checked against the latest state, so a page the pager has not reached yet is not
    // selected back.
    val latestViewState by rememberUpdatedState(viewState)
    // Keyed on pagerState, this collector starts once per pager. snapshotFlow re-reads its block
    // when the state it reads changes and emits only values that differ. Each emitted page goes to
    // a collector built with the latest view state, not the one from the first composition.
    LaunchedEffect(pagerState) {
        snapshotFlow(CurrentPageProvider(pagerState)).collect { PagerPageCollector(latestViewState, store).emit(it) }
    }
    // This re-runs whenever selectedIndex changes. It skips negative values and the page already
    // shown, so after a swipe has moved to page 2, a selectedIndex of 2 causes no scroll.
    LaunchedEffect(viewState.selectedIndex) {
        if (viewState.selectedIndex >= 0 && viewState.selectedIndex != pagerState.currentPage) {
            // scrollToPage jumps straight to the page without animating.
            pagerState.scrollToPage(viewState.selectedIndex)
        }
    }
    // A tapped option is sent to the store as OptionSelected; the bold styling follows once the
    // state reports it as selected.
    val onOptionSelected = { option: GalviVexViewState.Option -> store.dispatch(GalviVexStore.StatisticsMessage.OptionSelected(option)) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(viewState.screenTitle, fontWeight = FontWeight.Bold)
        viewState.debtReminder?.let { Text(it) }
        Row {
            viewState.options.forEach { option ->
                Text(
                    option.name,
                    Modifier.clickable(onClick = OptionClickHandler(onOptionSelected, option)).padding(8.dp),
                    fontWeight = if (option.isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        // The page count equals the number of options, so viewState.options[page] is always in
        // range.
        HorizontalPager(count = viewState.options.size, state = pagerState) { page ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                when (val option = viewState.options[page]) {
                    is GalviVexViewState.Option.PeriodOption ->
                        viewState.periodDataByPeriodLength[option.periodLength]?.let { PeriodPage(it, option, store) }
                    is GalviVexViewState.Option.AllTimeOption -> AllTimePage(viewState.allTimeData)
                }
            }
        }
    }
}

@Composable
private fun PeriodPage(screen: ScreenState, option: GalviVexViewState.Option.PeriodOption, store: GalviVexStore) {
    when (screen) {
        ScreenState.Loading -> LoadingMark()
        // An Empty state draws nothing at all.
        ScreenState.Empty -> Unit
        is ScreenState.Error -> {
            Text(screen.message)
            Button(onClick = RetryClickHandler(store)) { Text(screen.retryButtonTitle) }
        }
        is ScreenState.Loaded -> {
            screen.currentPeriodTitle?.let { Text(it, fontWeight = FontWeight.Bold) }
            screen.header?.let {
                // Each header line joins its title and value with a space; for example, "Earned"
                // and 1200 give "Earned 1200".
                Text("${it.totalMoneyEarningsTitle} ${it.totalMoneyEarnings}")
                Text("${it.totalBonusEarningsTitle} ${it.totalBonusEarnings}")
            }
            screen.graph?.let { graph ->
                // One column a period; tapping one shows that period.
                val onDateSelected = PeriodDateSelected(store, option.periodLength)
                Row {
                    graph.columns.forEach { column ->
                        Column(Modifier.clickable { onDateSelected(column.periodStart) }.padding(4.dp)) {
                            // The selected column's first caption is bold; the second caption is
                            // always normal weight.
                            Text(column.captionLine1, fontWeight = if (column.isSelected) FontWeight.Bold else FontWeight.Normal)
                            Text(column.captionLine2)
                        }
                    }
                }
            }
            // This second loading mark appears while extra information loads, between the graph
            // and any sections already present.
            if (screen.isLoadingAdditionalInformation) LoadingMark()
            screen.sections.forEach { section ->
                Text(section.title.toString(), fontWeight = FontWeight.Bold)
                section.lines.forEach { line -> Text("${line.title} ${line.amount}") }
            }
        }
    }
}

/**
 * A still loading mark: a spinning one would ask for frames for as long as a load lasts.
 */
@Composable
private fun LoadingMark() = CircularProgressIndicator(progress = 0.25f)

@Composable
private fun AllTimePage(data: GalviVexViewState.AllTimeData) {
    Text(data.totalTimeInCompanyTitle, fontWeight = FontWeight.Bold)
    // The parts are joined by single spaces; for example, 1, "y", 2, "m", 3, "d" gives "1 y 2 m 3
    // d".
    Text("${data.years} ${data.yearsSuffix} ${data.months} ${data.monthsSuffix} ${data.days} ${data.daysSuffix}")
    Text(data.registrationDate)
    Text("${data.totalEarningsTitle} ${data.totalEarnings}")
    Text("${data.totalPointsTitle} ${data.totalPoints}")
    Text("${data.completedOrdersTitle} ${data.completedOrders}")
    // The update note appears only when it is set.
    data.updateNote?.let { Text(it) }
}
