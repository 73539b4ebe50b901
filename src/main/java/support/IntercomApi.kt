package support

import app.model.response.BaseApi
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The courier API's chat settings for the Intercom SDK (which app to open and the courier's
 * identity hash); ChatModule creates this client under the tag "ChatApi".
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
