/*
 * Retrofit endpoint that fetches every report topic with one GET to report-topics, emitted as a
 * Single.
 */
package app.report

import retrofit2.http.GET
import io.reactivex.Single

interface ReportTopicsApi {

    @GET("report-topics")
    fun queryReportTopics(): Single<ReportTopicsResponse>
}
