package remote

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks the server to send a sign-in code to the phone.
 */
interface VerificationApi : BaseApi {

    @POST("request-verification-code")
    fun requestVerificationCode(@Body request: RequestVerificationCodeReq): Single<RequestResult>
}
