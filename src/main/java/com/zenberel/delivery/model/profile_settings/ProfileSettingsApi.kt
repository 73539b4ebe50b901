/*
 * Declares two POST endpoints for profile settings. The first is a bodyless call that triggers the
 * confirmation email. The second sends a map of edited fields and returns the updated courier with
 * relations.
 */
package com.zenberel.delivery.model.profile_settings

import retrofit2.http.Body
import retrofit2.http.POST
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface ProfileSettingsApi : BaseApi {

    /**
     *  Sends confirmation email to a courier.
     */
    @POST("confirm-email")
    fun sendEmailConfirmation(): Completable

    /**
     *   Edits courier profile.
     */
    @POST("edit-courier-profile")
    fun editCourierProfile(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<CourierWithRelations>

}
