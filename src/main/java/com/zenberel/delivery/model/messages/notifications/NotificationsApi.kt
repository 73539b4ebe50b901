package com.zenberel.delivery.model.messages.notifications

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsApi : BaseApi {

    /**
     * One page of the courier's notifications, newest first; pages start at 1.
     */
    @GET("notifications")
    fun queryNotifications(@Query("page") page: Int): Single<NotificationsResponse>

    /**
     * Marks every notification up to the given one as read.
     */
    @POST("set-last-read-message-id")
    fun setLastReadMessageId(@Body body: LastReadMessageRequest): Single<NotificationsResponse>
}
