/*
 * One locale as the server sends it under "api_code", with its mapping to the stored ServerLocale.
 */
package serverlocales

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.server_locale.local.ServerLocale

data class ServerLocaleDto(
    @SerializedName("api_code") val apiCode: String
)

fun ServerLocaleDto.toServerLocale(): ServerLocale = ServerLocale(apiCode)
