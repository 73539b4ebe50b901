/*
 * Builds an address suggestions provider. Its Retrofit-style client is created from the builder,
 * aimed at the suggestions URL in the client app config, and tagged with a fixed name. The client
 * is then paired with the given region provider, which supplies the region id sent with each
 * query.
 */
package ru.mibetec.model.suggestions

import app.model.response.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi

class AddressSuggestionsProviderFactory {
    fun create(
        appConfigProvider: AppConfigRepository,
        builder: ApiBuilder,
        regionProvider: RegionProvider2
    ): SuggestionsProvider {
        return AddressSuggestionsProvider(
            api = builder.createApi(
                api = AddressSuggestionsApi::class.java,
                baseUrl = appConfigProvider.clientAppConfigStore.suggestionsApiUrl,
                tag = "AddressSuggestionsApi"
            ),
            regionProvider = regionProvider
        )
    }
}
