package com.zenberel.delivery.model.help.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * One help instruction (a named link) as the server sends it. HelpInstruction requires id, name and url.
 */
class HelpInstructionDto {

    @c_2("id")
    var id: Long? = null
        private set

    @c_2("name")
    var name: String? = null
        private set

    @c_2("url")
    var url: String? = null
        private set
}
