/*
 * Builds the filter service on an API created for ApiType.NEW_2_x. Gson is set to serialize nulls,
 * so null filter values are written as JSON null instead of being omitted.
 */
package ru.mibetec.model.order_filter

import com.google.gson.GsonBuilder
import io.OrderFilterApi
import app.model.response.ApiBuilder
import ru.mibetec.base.model.network.ApiType

class OrderFilterProviderFactory {

    fun createProvider(apiBuilder: ApiBuilder): OrderFilterService {
        return OrderFilterProvider(
            apiBuilder.createApi(
                OrderFilterApi::class.java,
                ApiType.NEW_2_x,
                GsonBuilder().serializeNulls()
            )
        )
    }

}
