package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so consumers must handle absent coordinates and address parts.
 */
data class AddressSuggestionDto(
    @c_2("formatted_address") val fullAddress: String?,
    @c_2("street_level_address") val streetLevelAddress: String?,
    @c_2("city_level_address") val cityLevelAddress: String?,
    @c_2("latitude") val lat: Double?,
    @c_2("longitude") val lon: Double?
)
