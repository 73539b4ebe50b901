package serverlocales

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.model.server_locale.local.ServerLocale

data class ServerLocaleDto(
    @c_2("api_code") val apiCode: String
)

fun ServerLocaleDto.toServerLocale(): ServerLocale = ServerLocale(apiCode)
