/*
 * Retrofit GET endpoint that sends the address text and region id as query parameters and returns
 * the parsed response as a Single.
 */
package ru.mibetec.model.suggestions.remote

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

internal interface AddressSuggestionsApi {
    @GET("geo-suggestions")
    fun querySuggestions(
        @Query("address") search: String,
        @Query("region_id") regionId: Int
    ): Single<AddressSuggestionsResponse>
}
