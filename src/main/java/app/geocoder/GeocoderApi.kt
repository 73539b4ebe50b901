/*
 * Retrofit endpoints where geocode looks up an address string and reverseGeocode a coordinate
 * pair; both send their values as query parameters and emit one result.
 */
package app.geocoder

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocoderApi {
    @GET("geocode")
    fun geocode(
        @Query("address") address: String,
    ): Single<GeocoderResultDto>

    @GET("reverse-geocode")
    fun reverseGeocode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Single<ReverseGeocoderResultDto>
}
