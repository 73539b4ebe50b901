package remote

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The heatmap layers of the courier's region, as H3 hexagon indexes.
 */
interface HeatmapApi : BaseApi {

    @GET("demand-hexagons")
    fun getDemandHexagons(): Single<DemandHexagonsResponse>

    @GET("price-surge-hexagons")
    fun getPriceSurgeHexagons(): Single<PriceSurgeHexagonsResponse>
}
