/*
 * Gson response carrying the check-in issue list, left null when the key is absent.
 */
package checkin

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

class CheckinIssuesResponse : BaseResponse() {
    @SerializedName("checkin_issues")
    val checkinIssues: List<CheckinIssueDto>? = null
}
