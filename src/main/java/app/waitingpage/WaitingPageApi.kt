/*
 * Retrofit interface that fetches waiting page state, sending the page type as the
 * waiting_page_state_type query parameter.
 */
package app.waitingpage

import app.model.response.BaseApi
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface WaitingPageApi : BaseApi {

    @GET("waiting-page-state")
    fun queryWaitingPageContent(
        @Query("waiting_page_state_type") pageType: String
    ): Single<WaitingPageStateResponse>
}
