package remote

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o

/**
 * Asks the server to send a sign-in code to the phone.
 */
interface VerificationApi : BaseApi {

    @o("request-verification-code")
    fun requestVerificationCode(@a_2 request: RequestVerificationCodeReq): Single<RequestResult>
}
