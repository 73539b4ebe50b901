/*
 * Response body whose report_topics array Gson maps into topics, which stays null when the field
 * is missing.
 */
package app.report

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

class ReportTopicsResponse : BaseResponse() {

    @SerializedName("report_topics")
    var topics: List<ReportTopic>? = null
        private set
}
