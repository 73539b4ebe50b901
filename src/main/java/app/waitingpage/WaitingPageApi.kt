package app.waitingpage

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single

interface WaitingPageApi : BaseApi {

    /**
     * pageType is sent under the parameter name waiting_page_state_type.
     */
    @f_2("waiting-page-state")
    fun queryWaitingPageContent(
        @t_2("waiting_page_state_type") pageType: String
    ): Single<WaitingPageStateResponse>
}
