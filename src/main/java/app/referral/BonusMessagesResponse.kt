package app.referral

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class BonusMessagesResponse(@c_2("popup") val popup: PopUp?) {
    /**
     * An id may be null, and the mapper drops such entries.
     */
    data class Message(@c_2("message_id") val id: Long?)

    /**
     * The Kotlin names differ from the JSON keys: header reads messages_prefix and footer reads
     * messages_postfix.
     */
    data class Components(
        @c_2("title") val title: ApiTemplateDto?,
        @c_2("messages_prefix") val header: ApiTemplateDto?,
        @c_2("messages_postfix") val footer: ApiTemplateDto?,
        @c_2("messages") val messages: List<ApiTemplateDto>?,
        @c_2("button_text") val button: ApiTemplateDto?
    )

    data class PopUp(
        @c_2("bonus_type") val type: String,
        @c_2("should_display_only_if_unstarted") val shouldDisplayOnlyIfNotStarted: Boolean?,
        @c_2("messages") val messages: List<Message>?,
        @c_2("ui_components") val components: Components?
    )
}
