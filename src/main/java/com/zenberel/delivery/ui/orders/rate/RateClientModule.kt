/*
 * Builds the RateClientViewModel for a RateClientFragment from a ClientRatingApi created by
 * ApiBuilder under the name "RatingApi", the fragment's orderId, the order data source and string
 * resources.
 */
package com.zenberel.delivery.ui.orders.rate

import app.model.response.ApiBuilder
import network.rating.ClientRatingApi
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order.OrderDataSource

class RateClientModule : RouterResolver() {

    fun provideViewModel(
        builder: ApiBuilder,
        fragment: RateClientFragment,
        orderProviderContract: OrderDataSource,
        strings: Strings
    ): RateClientViewModel {
        return RateClientViewModel(
            ratingApi = builder.createApi(ClientRatingApi::class, "RatingApi"),
            orderId = fragment.orderId,
            orderProviderContract = orderProviderContract,
            strings = strings
        )
    }
}
