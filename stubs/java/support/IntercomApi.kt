package support

import app.model.response.BaseApi
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Stand-in: the courier API's chat settings for the Intercom SDK (which app to open and the
 * courier's identity hash). The tree names this client (ChatModule creates it under the tag
 * "ChatApi") but holds no declaration of it; this is the one call IntercomChat makes.
 */
interface IntercomApi : BaseApi {

    @GET("intercom-settings")
    fun querySettings(): Single<IntercomSettings>

    class IntercomSettings(
        @SerializedName("app_id") val appId: String,
        @SerializedName("api_key") val apiKey: String,
        @SerializedName("user_hash") val userHash: String?
    )
}
