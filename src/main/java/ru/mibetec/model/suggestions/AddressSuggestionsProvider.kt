/*
 * Fetches address suggestions for a search string from the remote API, limited to the default
 * region's id, and wraps each returned item in a Suggestion.
 */
package ru.mibetec.model.suggestions

import suggestion.Suggestion
import io.reactivex.Single
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi

internal class AddressSuggestionsProvider(
    private val api: AddressSuggestionsApi,
    private val regionProvider: RegionProvider2
) : SuggestionsProvider {
    override fun getSuggestions(search: String): Single<List<Suggestion>> {
        // A response whose suggestions list is null throws inside map, so the Single ends with an
        // error.
        return api.querySuggestions(search, regionProvider.defaultRegion.id)
            .map { response -> response.suggestions!!.map { Suggestion(it) } }
    }
}
