package announcementapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * One announcement as the server sends it. Announcement requires id, text and checkbox text, and
 * parses createdDate with DateTime.parse.
 */
class AnnouncementDto {

    @c_2("id")
    val id: Long? = null

    @c_2("text")
    val text: String? = null

    @c_2("checkbox_text")
    val checkboxText: String? = null

    @c_2("created_date")
    val createdDate: String? = null
}
