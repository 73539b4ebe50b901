package recommendations

import com.google.gson.annotations.SerializedName as c_2

class RecommendationTypesResponse(
    @c_2("items") val items: List<RecommendationTypeDto>
)

class RecommendationTypeDto(
    @c_2("name") val name: String,
    @c_2("type") val type: String
)
