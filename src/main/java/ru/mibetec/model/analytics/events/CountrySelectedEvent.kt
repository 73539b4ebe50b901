/*
 * Defines the country_selected analytics event, holding both the suggested country and the one the
 * user picked.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.AnalyticsParam

class CountrySelectedEvent(
    @AnalyticsParam("suggested_country")
    val suggestedCountry: Country,

    @AnalyticsParam("selected_country")
    val selectedCountry: Country,
) : Event("country_selected")
