package app.regions

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import io.reactivex.Completable
import io.reactivex.Single

interface RegionDistrictApi: BaseApi {

	/**
	 * Returns every district to choose from, decoded into GetRegionDistrictRes.
	 */
	@f_2("region-districts")
	fun fetch(
	): Single<GetRegionDistrictRes>

	/**
	 * The chosen district id is sent in the request body; success carries no payload.
	 */
	@o("set-courier-region-district")
	fun set(
		@a_2 req: SetRegionDistrictReq
	): Completable

}
