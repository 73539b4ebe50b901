package region

import io.reactivex.Completable
import io.reactivex.Single
import annotations2.Body
import annotations2.GET
import retrofit2.http.POST

interface RegionApi {
    /**
     * Completable, so only success or failure matters; no body is read.
     */
    @POST("set-region")
    fun changeCurrentRegion(@Body body: RegionIdRequest): Completable

    @GET("regions")
    fun queryRegions(): Single<RegionsResponse>
}
