package announcements

import announcementapi.AnnouncementDto
import com.google.gson.annotations.SerializedName as c_2

class AnnouncementsResponse(
    @c_2("announcements") val announcements: List<AnnouncementDto>
)
