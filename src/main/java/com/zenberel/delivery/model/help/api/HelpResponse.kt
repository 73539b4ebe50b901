package com.zenberel.delivery.model.help.api

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Help of one type, in the server's order: each item is a section with its instructions, or
 * instructions without a section.
 */
class HelpResponse : BaseResponse() {

    @SerializedName("sections")
    val sections: List<Item>? = null

    class Item {

        @SerializedName("section")
        val section: HelpSectionDto? = null

        @SerializedName("instructions")
        val instructions: List<HelpInstructionDto>? = null
    }
}
