package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Demand hexagons; type is a demand level such as "low_demand" or "high_demand".
 */
class DemandHexagonsResponse {

    @c_2("hexagons")
    val hexagons: List<Hexagon>? = null

    class Hexagon {
        @c_2("h3_index")
        val h3Index: String? = null

        @c_2("type")
        val type: String? = null
    }
}
