package announcementapi

import com.google.gson.annotations.SerializedName

/**
 * One announcement as the server sends it. Announcement requires id, text and checkbox text, and
 * parses createdDate with DateTime.parse.
 */
class AnnouncementDto {

    @SerializedName("id")
    val id: Long? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("checkbox_text")
    val checkboxText: String? = null

    @SerializedName("created_date")
    val createdDate: String? = null
}
