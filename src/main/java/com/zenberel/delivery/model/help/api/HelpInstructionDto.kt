package com.zenberel.delivery.model.help.api

import com.google.gson.annotations.SerializedName

/**
 * One help instruction (a named link) as the server sends it. HelpInstruction requires id, name and url.
 */
class HelpInstructionDto {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
