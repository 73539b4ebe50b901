package reports

import com.google.gson.annotations.SerializedName

/**
 * One report: the topic (none for automatic reports), the courier's text, the Android version,
 * the app log and a Base64 screenshot (both optional), and whether the app sent it by itself.
 */
class ReportRequest(
    @SerializedName("report_topic_id")
    val reportTopicId: Int?,
    @SerializedName("description")
    val description: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("log")
    val log: String?,
    @SerializedName("screenshot")
    val screenshot: String?,
    @SerializedName("is_automatic")
    val isAutomatic: Boolean
)
