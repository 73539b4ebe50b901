package announcements

import com.google.gson.annotations.SerializedName

/**
 * The id of the announcement the courier has read.
 */
data class MarkAsReadRequest(
    @SerializedName("announcement_id") val announcementId: Long
)
