package app.config

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import io.reactivex.Single

interface ConfigService : BaseApi {

    /**
     * Single delivers exactly one ConfigResponse or one error per subscription.
     */
    @f_2("config")
    fun queryConfig(): Single<ConfigResponse>

}
