/*
 * Reply of the announcements request, with each entry as an AnnouncementDto.
 */
package announcements

import announcementapi.AnnouncementDto
import com.google.gson.annotations.SerializedName

class AnnouncementsResponse(
    @SerializedName("announcements") val announcements: List<AnnouncementDto>
)
