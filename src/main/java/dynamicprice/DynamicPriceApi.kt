/*
 * Retrofit endpoints for answering a dynamic price offer; each POSTs a request body and returns a
 * Completable that only completes or errors, with no payload.
 */
package dynamicprice

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable

interface DynamicPriceApi : BaseApi {

    @POST("accept-dynamic-price-offer")
    fun accept(@Body request: AcceptOfferRequest): Completable

    @POST("reject-dynamic-price-offer")
    fun reject(@Body request: RejectOfferRequest): Completable

    @POST("mark-dynamic-price-push-received")
    fun markPopupDisplayed(@Body request: MarkPopupDisplayedRequest): Completable

}
