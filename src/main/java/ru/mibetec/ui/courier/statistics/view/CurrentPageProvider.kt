/*
 * Exposes the pager's current page index as a zero-argument function, read fresh from PagerState
 * on every call.
 */
package ru.mibetec.ui.courier.statistics.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class CurrentPageProvider(
    private val pagerState: PagerState
) : Function0<Int> {
    override operator fun invoke() = pagerState.currentPage
}
