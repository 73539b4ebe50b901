package app.ondemand

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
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
    @o("accept-on-demand-offer")
    fun acceptOrder(@a_2 request: AcceptOrderRequest): Completable
    /**
     * Запрос об сообщении о статусе попапа пользователем
     */
    @o("mark-on-demand-push-received")
    fun markPopupDisplayed(@a_2 request: MarkPopupDisplayedRequest): Completable
    /**
     * Запрос на отклонение ондемандового предложения
     */
    @o("reject-on-demand-offer")
    fun rejectOrder(@a_2 request: RejectOrderRequest): Single<RejectOrderResponse>
}
