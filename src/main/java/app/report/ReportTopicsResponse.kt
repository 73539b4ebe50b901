package app.report

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName as c_2

class ReportTopicsResponse : BaseResponse() {

    /**
     * Stays null until something sets it, so callers must handle a missing list.
     */
    @c_2("report_topics")
    var topics: List<ReportTopic>? = null
        private set
}
