package courier.remote

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * Every call except account deletion returns the courier with relations.
 */
interface CourierApi : BaseApi {

    @f_2("courier-profile")
    fun load(@t_2("unique_device_id") deviceId: String): Single<CourierWithRelations>

    /**
     * Registration takes an untyped string map instead of a request class.
     */
    @o("register-courier")
    fun register(@a_2 req: Map<String, String>): Single<CourierWithRelations>

    @o("delete-courier-account")
    fun deleteCourierAccount(@a_2 request: DeleteAccountRequest): Completable

    @o("login")
    fun login(@a_2 request: LoginRequest): Single<CourierWithRelations>

    /**
     * The request may carry no location, since both coordinates are nullable.
     */
    @o("set-courier-is-working")
    fun changeWorkingState(@a_2 request: ChangeWorkingStateRequest): Single<CourierWithRelations>

    @o("set-taxi-mode-auto-assign")
    fun changeAutoAssignInTaxiModeState(@a_2 request: ChangeAutoAssignInTaxiModeState): Single<CourierWithRelations>
}
