/*
 * Declares the Retrofit endpoints for COD payments. Choosing a payment type returns a
 * CodPaymentInfo, sending a link and saving an access code only report completion, and the status
 * query sends the payment id as a query parameter.
 */
package app.cod

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CodPaymentApi : BaseApi {

    /**
     * Being RxJava types, each returned Single or Completable carries the request's outcome,
     * including network and HTTP failures, as an error to its subscriber.
     */
    @POST("choose-cod-payment-type")
    fun choosePaymentType(@Body req: ChoosePaymentTypeRequest): Single<CodPaymentInfo>

    @POST("send-cod-payment-link")
    fun share(@Body body: SendPaymentLinkRequest): Completable

    @POST("save-ibox-access-code")
    fun saveTapToGoAccessCode(@Body body: TapToGoAccessCodeRequest): Completable

    @GET("cod-payment-status")
    fun queryCodPaymentStatus(@Query("cod_payment_id") id: Int): Single<CodPaymentStatus>
}
