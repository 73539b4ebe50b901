package recommendations

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The kinds of recommender a courier can name in the profile.
 */
interface RecommendationTypesApi : BaseApi {

    @GET("recommendation-types")
    fun fetch(): Single<RecommendationTypesResponse>
}
