/*
 * Connects the order-filter API to local OrderFilter models. Reading maps each response item
 * through the DTO constructor. Applying sends every filter's id, applied flag and value back in
 * one request.
 */
package ru.mibetec.model.order_filter

import io.OrderFilterApi
import io.OrderFilterRequestItem
import io.OrderFiltersRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.order_filter.local.OrderFilter

class OrderFilterProvider(private val api: OrderFilterApi) : OrderFilterService {

    override fun observeFilter(): Single<List<OrderFilter>> = api
        .queryOrderFilters().map { it.items.map { OrderFilter(it) } }

    override fun applyFilter(filters: List<OrderFilter>): Completable {
        return api.saveOrderFilters(
            OrderFiltersRequest(
                filters.map { OrderFilterRequestItem(it.id, it.applied, it.value?.toPlainString()) }
            )
        )
    }

}
