package api

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2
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
