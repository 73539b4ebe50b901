package en

import app.model.response.BaseApi
import retrofit2.http.GET
import io.reactivex.Single

interface CaptchaApi : BaseApi {
    /**
     * The page the courier opens to pass the captcha.
     */
    @GET("captcha-url")
    fun queryCaptchaUrl(): Single<CaptchaUrlResponse>
}
