package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName as c_2
import app.network.BaseResponse

/**
 * suggestions may be null here, but the provider asserts it is non-null when mapping.
 */
internal class AddressSuggestionsResponse(
    @c_2("suggestions")
    val suggestions: List<AddressSuggestionDto>?
) : BaseResponse()
