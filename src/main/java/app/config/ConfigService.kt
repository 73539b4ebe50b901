package app.config

import app.model.response.BaseApi
import annotations2.f_2
import io.reactivex.Single

interface ConfigService : BaseApi {

    /**
     * Single delivers exactly one ConfigResponse or one error per subscription.
     */
    @f_2("config")
    fun queryConfig(): Single<ConfigResponse>

}
