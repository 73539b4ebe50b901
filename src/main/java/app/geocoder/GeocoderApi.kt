package app.geocoder

import io.reactivex.Single
import annotations2.GET
import annotations2.Query

interface GeocoderApi {
    @GET("geocode")
    fun geocode(
        @Query("address") address: String,
    ): Single<GeocoderResultDto>

    /**
     * Returns a list of points, unlike geocode, which returns at most one.
     */
    @GET("reverse-geocode")
    fun reverseGeocode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Single<ReverseGeocoderResultDto>
}
