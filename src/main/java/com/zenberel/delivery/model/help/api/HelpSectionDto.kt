package com.zenberel.delivery.model.help.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * A help section as the server sends it. HelpSection requires id and name.
 */
class HelpSectionDto {

    @c_2("id")
    var id: Long? = null
        private set

    @c_2("name")
    var name: String? = null
        private set
}
