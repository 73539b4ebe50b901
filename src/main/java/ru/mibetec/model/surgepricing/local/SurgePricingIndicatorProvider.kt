/*
 * Turns the courier stream into a stream of surge percentages. Each value is stored in a delegated
 * property, and its observer sends an analytics event whenever the value crosses between
 * zero-or-below and positive. getPercent2 reads back the last stored value.
 */
package ru.mibetec.model.surgepricing.local

import io.reactivex.Observable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SurgeIndicatorHidden
import ru.mibetec.model.analytics.events.SurgeIndicatorShown
import ru.mibetec.model.courier.CourierProvider
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SurgePricingIndicatorProvider(private val provider: CourierProvider) {
    /**
     * Starts at 0, and every assignment runs PercentObserver.afterChange, even when the value does
     * not change.
     */
    private var percent: Int by PercentObserver()

    /**
     * Returns 0 until observeIndicator has emitted at least once.
     */
    fun getPercent2() = percent

    fun observeIndicator(): Observable<Int> {
        return provider.observeCourier().map { courier ->
            this.percent = courier.value?.earningsIncreasedPercent ?: 0
            this.percent
        }
    }

    // Reports to analytics when the surge indicator appears or disappears.
    private class PercentObserver : ObservableProperty<Int>(0) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // Example: 0→10 fires shown, 10→25 fires nothing, 25→0 fires hidden, and -5→0 fires
            // nothing.
            if (oldValue <= 0 && newValue > 0) {
                Analytics.trackEvent(SurgeIndicatorShown.INSTANCE)
            }
            if (newValue <= 0 && oldValue > 0) {
                Analytics.trackEvent(SurgeIndicatorHidden.INSTANCE)
            }
        }
    }
}
