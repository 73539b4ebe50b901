/*
 * Server reply carrying the offered locales; the list is null when the key is absent.
 */
package serverlocales

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

class LocalesResponse(
    @SerializedName("locales") val locales: List<ServerLocaleDto>?
) : ApiResponse()
