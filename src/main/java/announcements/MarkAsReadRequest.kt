package announcements

import com.google.gson.annotations.SerializedName as c_2

/**
 * The id of the announcement the courier has read.
 */
data class MarkAsReadRequest(
    @c_2("announcement_id") val announcementId: Long
)
