package com.zenberel.delivery.model.help.api

import com.google.gson.annotations.SerializedName

/**
 * A help section as the server sends it. HelpSection requires id and name.
 */
class HelpSectionDto {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}
