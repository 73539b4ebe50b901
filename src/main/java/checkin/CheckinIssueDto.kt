/*
 * Gson model of one check-in issue; all fields are nullable, so absent JSON keys stay null.
 */
package checkin

import com.google.gson.annotations.SerializedName

data class CheckinIssueDto(
    @SerializedName("checkin_issue_id")
    val id: Int?,

    @SerializedName("local_name")
    val name: String?,

    @SerializedName("delivery_failed_allowed_fields")
    val allowedFields: List<String>?,
)
