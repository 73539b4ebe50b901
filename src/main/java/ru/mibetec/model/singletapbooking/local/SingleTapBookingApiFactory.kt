/*
 * Creates the SingleTapBookingApi client through the supplied ApiBuilder, selecting
 * ApiType.NEW_2_x and tagging it with the API's name.
 */
package ru.mibetec.model.singletapbooking.local

import ru.mibetec.base.model.network.ApiType
import vo.SingleTapBookingApi
import app.model.response.ApiBuilder

internal class SingleTapBookingApiFactory {
    fun createApi(builder: ApiBuilder): SingleTapBookingApi =
        builder.build(
            SingleTapBookingApi::class.java,
            ApiType.NEW_2_x,
            tag = "SingleTapBookingApi",
        )
}
