package en

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import io.reactivex.Single

interface CaptchaApi : BaseApi {
    /**
     * The page the courier opens to pass the captcha.
     */
    @f_2("captcha-url")
    fun queryCaptchaUrl(): Single<CaptchaUrlResponse>
}
