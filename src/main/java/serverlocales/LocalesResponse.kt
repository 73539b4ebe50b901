package serverlocales

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

class LocalesResponse(
    @c_2("locales") val locales: List<ServerLocaleDto>?
) : ApiResponse()
