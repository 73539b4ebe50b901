/*
 * Retrofit POST with no body that reports the time slot list as viewed.
 */
package app.timeslots

import app.model.response.BaseApi
import io.reactivex.Completable
import retrofit2.http.POST

interface MarkTimeSlotsViewedApi : BaseApi {

	@POST("mark-time-slot-list-viewed")
	fun mark(): Completable
}
