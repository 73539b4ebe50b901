package app.editorder

import app.model.response.BaseApi
import com.google.gson.JsonObject as j_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import io.reactivex.Completable
import io.reactivex.Single

internal interface EditOrderApi : BaseApi {
    /**
     * Both calls take the same body type; only validation returns a response.
     */
    @o("validate-edit-order")
    fun validateEditOrder(@a_2 requestBody: j_2?): Single<EditOrderResponse>

    @o("edit-order")
    fun submitEdit(@a_2 requestBody: j_2?): Completable
}
