package remote

import com.google.gson.annotations.SerializedName

/**
 * Demand hexagons; type is a demand level such as "low_demand" or "high_demand".
 */
class DemandHexagonsResponse {

    @SerializedName("hexagons")
    val hexagons: List<Hexagon>? = null

    class Hexagon {
        @SerializedName("h3_index")
        val h3Index: String? = null

        @SerializedName("type")
        val type: String? = null
    }
}
