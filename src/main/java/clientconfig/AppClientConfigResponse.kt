package clientconfig

import app.network.BaseResponse
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class AppClientConfigResponse : BaseResponse() {

    /**
     * An array of {"key", "value"} objects.
     */
    @SerializedName("config")
    val config: JsonElement? = null
}
