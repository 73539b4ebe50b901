/*
 * Gson shape of the bonus-messages response: an optional popup with a bonus type, a display flag,
 * message ids and template components.
 */
package app.referral

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class BonusMessagesResponse(@SerializedName("popup") val popup: PopUp?) {
    data class Message(@SerializedName("message_id") val id: Long?)

    /**
     * Property names differ from the JSON keys here: messages_prefix becomes header,
     * messages_postfix becomes footer, and button_text becomes button.
     */
    data class Components(
        @SerializedName("title") val title: ApiTemplateDto?,
        @SerializedName("messages_prefix") val header: ApiTemplateDto?,
        @SerializedName("messages_postfix") val footer: ApiTemplateDto?,
        @SerializedName("messages") val messages: List<ApiTemplateDto>?,
        @SerializedName("button_text") val button: ApiTemplateDto?
    )

    /**
     * messages here carry only message ids, separate from the template texts under ui_components.
     */
    data class PopUp(
        @SerializedName("bonus_type") val type: String,
        @SerializedName("should_display_only_if_unstarted") val shouldDisplayOnlyIfNotStarted: Boolean?,
        @SerializedName("messages") val messages: List<Message>?,
        @SerializedName("ui_components") val components: Components?
    )
}
