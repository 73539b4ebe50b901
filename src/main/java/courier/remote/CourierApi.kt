/*
 * Declares the courier HTTP endpoints for Retrofit. The profile is fetched by device id passed as
 * a query parameter. Registration, login, account deletion, working-state changes and taxi
 * auto-assign changes each post a request body. Every call except deletion emits the updated
 * CourierWithRelations through an RxJava Single; deletion only signals completion through a
 * Completable.
 */
package courier.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface CourierApi : BaseApi {

    @GET("courier-profile")
    fun load(@Query("unique_device_id") deviceId: String): Single<CourierWithRelations>

    @POST("register-courier")
    fun register(@Body req: Map<String, String>): Single<CourierWithRelations>

    @POST("delete-courier-account")
    fun deleteCourierAccount(@Body request: DeleteAccountRequest): Completable

    @POST("login")
    fun login(@Body request: LoginRequest): Single<CourierWithRelations>

    @POST("set-courier-is-working")
    fun changeWorkingState(@Body request: ChangeWorkingStateRequest): Single<CourierWithRelations>

    @POST("set-taxi-mode-auto-assign")
    fun changeAutoAssignInTaxiModeState(@Body request: ChangeAutoAssignInTaxiModeState): Single<CourierWithRelations>
}
