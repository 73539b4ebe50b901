package dynamicprice

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import io.reactivex.Completable

/**
 * Each call sends one request object and yields only completion or an error.
 */
interface DynamicPriceApi : BaseApi {

    @o("accept-dynamic-price-offer")
    fun accept(@a_2 request: AcceptOfferRequest): Completable

    @o("reject-dynamic-price-offer")
    fun reject(@a_2 request: RejectOfferRequest): Completable

    @o("mark-dynamic-price-push-received")
    fun markPopupDisplayed(@a_2 request: MarkPopupDisplayedRequest): Completable

}
