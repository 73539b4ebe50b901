package network.rating

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import io.reactivex.Completable

interface ClientRatingApi : BaseApi {

    /**
     * Completable means callers get only completion or an error, with no response body.
     */
    @o("rate-client")
    fun postClientRating(
        @a_2 body: ClientRatingBody
    ): Completable
}
