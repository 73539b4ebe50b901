package locale

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import serverlocales.LocalesResponse

/**
 * The languages the server can answer in, and the courier's choice among them.
 */
interface ServerLocaleApi : BaseApi {

    @f_2("locales")
    fun queryLocales(): Single<LocalesResponse>

    @o("set-courier-locale")
    fun changeLocale(@a_2 request: ChangeLocaleRequest): Completable
}
