/*
 * Retrofit endpoint that posts the installed app list; the Completable only signals success or
 * failure.
 */
package com.zenberel.delivery.model

import app.model.response.BaseApi
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface InstalledAppsApi : BaseApi {

    @POST("set-installed-apps")
    fun post(@Body body: InstalledAppsBody): Completable
}
