package app.ondemand

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Accept and mark-displayed only signal completion; only rejection returns a body, which carries
 * the courier-banned flag.
 */
interface OnDemandOrderApi : BaseApi {
    /**
     * Запрос на принятие ондемандового предложения
     */
    @POST("accept-on-demand-offer")
    fun acceptOrder(@Body request: AcceptOrderRequest): Completable
    /**
     * Запрос об сообщении о статусе попапа пользователем
     */
    @POST("mark-on-demand-push-received")
    fun markPopupDisplayed(@Body request: MarkPopupDisplayedRequest): Completable
    /**
     * Запрос на отклонение ондемандового предложения
     */
    @POST("reject-on-demand-offer")
    fun rejectOrder(@Body request: RejectOrderRequest): Single<RejectOrderResponse>
}
