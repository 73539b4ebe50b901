package com.zenberel.delivery.model.help.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface HelpInstructionsApi {

    /**
     * The help sections and instructions of one help type ("default", "contracts").
     */
    @GET("help-instructions")
    fun get(@Query("type") type: String): Single<HelpResponse>
}
