/*
 * Supplies the available single-tap booking start times by fetching variants from the API and
 * parsing their times.
 */
package ru.mibetec.model.singletapbooking.local

import io.reactivex.Single
import org.joda.time.DateTime
import vo.SingleTapBookingApi

internal class SingleTapBookingProvider(
    private val api: SingleTapBookingApi,
) : SingleTapVariantsSource {
    override fun fetchAvailableVariants(): Single<List<DateTime>> =
        api.fetchAvailableVariants().map { response ->
            val items = response.variants.orEmpty()
            // Variants without a start time are dropped, and a null list gives an empty result.
            items.mapNotNull { item -> item.startTime?.let { time -> DateTime.parse(time) } }
        }
}
