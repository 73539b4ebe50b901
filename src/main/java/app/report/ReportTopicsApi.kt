package app.report

import retrofit2.http.GET as f_2
import io.reactivex.Single

interface ReportTopicsApi {

    /**
     * The Single emits one response or one error.
     */
    @f_2("report-topics")
    fun queryReportTopics(): Single<ReportTopicsResponse>
}
