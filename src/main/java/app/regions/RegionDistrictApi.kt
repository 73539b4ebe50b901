/*
 * Retrofit interface for loading the list of region districts and setting the courier's district.
 */
package app.regions

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

interface RegionDistrictApi: BaseApi {

	@GET("region-districts")
	fun fetch(
	): Single<GetRegionDistrictRes>

	/**
	 * The id is sent as a JSON body, and the Completable carries no payload.
	 */
	@POST("set-courier-region-district")
	fun set(
		@Body req: SetRegionDistrictReq
	): Completable

}
