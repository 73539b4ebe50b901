package remote

import com.google.gson.annotations.SerializedName

/**
 * Price surge hexagons; coefficient is a decimal string such as "1.5".
 */
class PriceSurgeHexagonsResponse {

    @SerializedName("hexagons")
    val hexagons: List<Hexagon>? = null

    @SerializedName("max_possible_coefficient")
    val maxPossibleCoefficient: Float = 1f

    class Hexagon {
        @SerializedName("h3_index")
        val h3Index: String? = null

        @SerializedName("coefficient")
        val coefficient: String? = null
    }
}
