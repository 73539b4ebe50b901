package reports

import app.model.response.BaseApi
import app.network.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi : BaseApi {

    /**
     * A message or problem report to support, with the app log and a screenshot when given.
     */
    @POST("report")
    fun sendReport(@Body request: ReportRequest): Single<BaseResponse>
}
