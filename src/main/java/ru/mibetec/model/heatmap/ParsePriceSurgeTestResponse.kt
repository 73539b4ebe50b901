/*
 * Each invocation deserializes the stored JSON string into a PriceSurgeHexagonsResponse using the
 * supplied Gson.
 */
package ru.mibetec.model.heatmap

import com.google.gson.Gson
import remote.PriceSurgeHexagonsResponse

internal class ParsePriceSurgeTestResponse(
    private val gson: Gson,
    private val json: String
) : () -> PriceSurgeHexagonsResponse {
    override operator fun invoke(): PriceSurgeHexagonsResponse {
        return gson.fromJson(json, PriceSurgeHexagonsResponse::class.java)
    }
}
