package clientconfig

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The client config: a list of key/value entries (see AppClientConfigNetworkResource).
 */
interface AppClientConfigApi : BaseApi {

    @GET("get-app-config")
    fun queryConfig(): Single<AppClientConfigResponse>
}
