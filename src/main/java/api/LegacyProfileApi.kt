package api

import annotations2.f_2
import annotations2.i_2
import annotations2.t_2
import app.model.response.BaseApi
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface LegacyProfileApi : BaseApi {

    /**
     * The session token is supplied per call rather than read from the stored Session.
     */
    @f_2("courier-profile")
    fun loadLegacyUser(
        @i_2("X-DV-Session") sessionToken: String,
        @t_2("unique_device_id") deviceId: String
    ): Single<CourierWithRelations>
}
