/*
 * Retrofit endpoint that fetches the server config as an RxJava Single.
 */
package app.config

import app.model.response.BaseApi
import retrofit2.http.GET
import io.reactivex.Single

interface ConfigService : BaseApi {

    @GET("config")
    fun queryConfig(): Single<ConfigResponse>

}
