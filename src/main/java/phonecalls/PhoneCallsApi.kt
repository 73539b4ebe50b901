package phonecalls

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface PhoneCallsApi {

    /**
     * Reports a call the courier made to a point's contact; no response body.
     */
    @POST("track-phone-call")
    fun post(@Body request: PhoneCallRequest): Completable
}
