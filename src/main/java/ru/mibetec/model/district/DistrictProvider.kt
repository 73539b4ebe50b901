/*
 * Wraps RegionDistrictApi. It maps fetched districts to domain objects and sends the chosen
 * district id to be stored.
 */
package ru.mibetec.model.district

import domain.District
import io.reactivex.Completable
import io.reactivex.Single
import app.regions.toDomain
import app.regions.RegionDistrictApi
import app.regions.SetRegionDistrictReq

/**
 * Класс для получения информации о районах
 */
class DistrictProvider(
    private val api: RegionDistrictApi,
) {
    /**
     * Получение списка всех районов
     */
    fun fetchDistricts(): Single<List<District>> {
        return api.fetch().map { res -> res.districts.map { it.toDomain() } }
    }

    /**
     * Установка района
     */
    fun setDistrictId(
        districtId: Long
    ): Completable {
        return api.set(SetRegionDistrictReq(districtId))
    }

}
