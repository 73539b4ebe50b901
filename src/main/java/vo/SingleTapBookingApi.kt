package vo

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Start times the courier can book with one tap from the available-orders list.
 */
interface SingleTapBookingApi : BaseApi {

    @GET("single-tap-booking-variants")
    fun fetchAvailableVariants(): Single<SingleTapBookingVariantsResponse>
}
