/*
 * Gson wrapper for the suggestions array; the list stays null when the key is absent.
 */
package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName
import app.network.BaseResponse

internal class AddressSuggestionsResponse(
    @SerializedName("suggestions")
    val suggestions: List<AddressSuggestionDto>?
) : BaseResponse()
