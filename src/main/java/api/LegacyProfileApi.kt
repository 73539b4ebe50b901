/*
 * Declares a Retrofit GET endpoint that loads a courier with relations, passing the session token
 * as a header and device id as a query parameter.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import app.model.response.BaseApi
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface LegacyProfileApi : BaseApi {

    @GET("courier-profile")
    fun loadLegacyUser(
        @Header("X-DV-Session") sessionToken: String,
        @Query("unique_device_id") deviceId: String
    ): Single<CourierWithRelations>
}
