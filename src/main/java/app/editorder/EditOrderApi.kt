/*
 * Retrofit endpoints for order edits: validateEditOrder posts a JSON body and emits the parsed
 * EditOrderResponse, while submitEdit posts a body and only signals completion or error.
 */
package app.editorder

import app.model.response.BaseApi
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

internal interface EditOrderApi : BaseApi {
    @POST("validate-edit-order")
    fun validateEditOrder(@Body requestBody: JsonObject?): Single<EditOrderResponse>

    @POST("edit-order")
    fun submitEdit(@Body requestBody: JsonObject?): Completable
}
