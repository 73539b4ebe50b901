package app.config

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName as c_2

class ConfigResponse : BaseResponse() {

    /**
     * Stays null when the response carries no config object, so callers must check it.
     */
    @c_2("config")
    val config: AppServerConfigDto? = null

}
