/*
 * Gson models of the recommendation-types reply: items, each with a name and a type.
 */
package recommendations

import com.google.gson.annotations.SerializedName

class RecommendationTypesResponse(
    @SerializedName("items") val items: List<RecommendationTypeDto>
)

class RecommendationTypeDto(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String
)
