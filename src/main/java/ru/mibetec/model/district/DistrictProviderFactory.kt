/*
 * Builds a DistrictProvider whose API is created by the given ApiBuilder under the name
 * "DistrictApi".
 */
package ru.mibetec.model.district

import app.model.response.ApiBuilder
import app.regions.RegionDistrictApi

/**
 * Фабрика для создания [DistrictProvider]
 */
class DistrictProviderFactory {
    fun createDistrictProvider(builder: ApiBuilder): DistrictProvider {
        return DistrictProvider(
            api = builder.createApi(RegionDistrictApi::class, "DistrictApi")
        )
    }
}
