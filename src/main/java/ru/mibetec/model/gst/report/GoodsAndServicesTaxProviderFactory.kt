/*
 * Builds a GoodsAndServicesTaxProvider around a GoodsAndServicesApi created from the given builder
 * with the NEW_2_x API type and a fixed tag.
 */
package ru.mibetec.model.gst.report

import app.model.response.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import gstremote.GoodsAndServicesApi

class GoodsAndServicesTaxProviderFactory {
    fun provideGoodsAndServicesTaxProvider(builder: ApiBuilder): GoodsAndServicesTaxProvider {
        val api = builder.createApi(
            GoodsAndServicesApi::class.java, ApiType.NEW_2_x, tag = "GoodsAndServicesApi"
        )
        return GoodsAndServicesTaxProvider(api)
    }
}
