package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Price surge hexagons; coefficient is a decimal string such as "1.5".
 */
class PriceSurgeHexagonsResponse {

    @c_2("hexagons")
    val hexagons: List<Hexagon>? = null

    @c_2("max_possible_coefficient")
    val maxPossibleCoefficient: Float = 1f

    class Hexagon {
        @c_2("h3_index")
        val h3Index: String? = null

        @c_2("coefficient")
        val coefficient: String? = null
    }
}
