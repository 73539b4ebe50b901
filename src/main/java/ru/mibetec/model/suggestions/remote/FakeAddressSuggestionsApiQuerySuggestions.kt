/*
 * Canned API data: a function object that ignores its Long argument and always returns the same
 * three suggestions, two in Moscow and one in Dagestan, all with null coordinates.
 */
package ru.mibetec.model.suggestions.remote

/**
 * Being private at top level, the object can be reached only from within this file.
 */
private object FakeAddressSuggestionsApiQuerySuggestions : (Long) -> AddressSuggestionsResponse {
    override fun invoke(it: Long): AddressSuggestionsResponse {
        // A new response is built on each call. In every entry, the street-level part joined with
        // the city-level part gives the full address.
        return AddressSuggestionsResponse(
            listOf(
                AddressSuggestionDto(
                    fullAddress = "Дербеневская набережная, Москва, Россия",
                    streetLevelAddress = "Дербеневская набережная",
                    cityLevelAddress = "Москва, Россия",
                    lat = null,
                    lon = null
                ),
                AddressSuggestionDto(
                    fullAddress = "Дербент, Республика Дагестан, Россия",
                    streetLevelAddress = "Дербент",
                    cityLevelAddress = "Республика Дагестан, Россия",
                    lat = null,
                    lon = null
                ),
                AddressSuggestionDto(
                    fullAddress = "Дербеневская Плаза, 1-й Дербеневский переулок, Москва, Россия",
                    streetLevelAddress = "Дербеневская Плаза",
                    cityLevelAddress = "1-й Дербеневский переулок, Москва, Россия",
                    lat = null,
                    lon = null
                )
            )
        )
    }

}
