package announcements

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The courier's announcements: the list, and the mark that one was read (the server then stops
 * sending it as unread).
 */
interface AnnouncementApi : BaseApi {

    @GET("announcements")
    fun queryAnnouncements(): Single<AnnouncementsResponse>

    @POST("set-last-read-announcement")
    fun setLastReadAnnouncement(@Body body: MarkAsReadRequest): Completable
}
