/*
 * Retrofit endpoint that posts a client rating to rate-client; the Completable only signals
 * success or failure.
 */
package network.rating

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable

interface ClientRatingApi : BaseApi {

    @POST("rate-client")
    fun postClientRating(
        @Body body: ClientRatingBody
    ): Completable
}
