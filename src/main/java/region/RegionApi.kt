/*
 * Retrofit endpoints to list regions and to set the current region, the latter completing without
 * a response body.
 */
package region

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RegionApi {
    @POST("set-region")
    fun changeCurrentRegion(@Body body: RegionIdRequest): Completable

    @GET("regions")
    fun queryRegions(): Single<RegionsResponse>
}
