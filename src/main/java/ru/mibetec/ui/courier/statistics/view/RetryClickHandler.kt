/*
 * Zero-argument handler that sends RetryClicked to the store each time it is invoked, for use as a
 * click callback.
 */
package ru.mibetec.ui.courier.statistics.view

import ru.mibetec.ui.courier.statistics.store.GalviVexStore
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsMessage

internal class RetryClickHandler(
    private val store: GalviVexStore
) : Function0<Unit> {
    override operator fun invoke() = store.dispatch(StatisticsMessage.RetryClicked)
}
