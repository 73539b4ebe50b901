package ru.mibetec.model.suggestions.remote

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single

/**
 * Every query is limited to one region; the provider passes the default region's id.
 */
internal interface AddressSuggestionsApi {
    @f_2("geo-suggestions")
    fun querySuggestions(
        @t_2("address") search: String,
        @t_2("region_id") regionId: Int
    ): Single<AddressSuggestionsResponse>
}
