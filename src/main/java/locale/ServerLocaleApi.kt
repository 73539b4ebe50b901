package locale

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import serverlocales.LocalesResponse

/**
 * The languages the server can answer in, and the courier's choice among them.
 */
interface ServerLocaleApi : BaseApi {

    @GET("locales")
    fun queryLocales(): Single<LocalesResponse>

    @POST("set-courier-locale")
    fun changeLocale(@Body request: ChangeLocaleRequest): Completable
}
