/*
 * Wraps the server config payload under the "config" key, extending BaseResponse.
 */
package app.config

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

class ConfigResponse : BaseResponse() {

    @SerializedName("config")
    val config: AppServerConfigDto? = null

}
