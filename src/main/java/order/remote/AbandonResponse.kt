/*
 * Gson model of the abandon reply, nested as notification, then ui_components, then message;
 * toApiTemplate walks that chain to build a local template.
 */
package order.remote

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.toApiTemplate

data class AbandonResponse(
    @SerializedName("rating_notification")
    private var notification: AbandonNotification?
) {
    /**
     * Returns null when the notification or its components are missing; otherwise the result is
     * whatever the message's toApiTemplate mapping gives, which may itself be null.
     */
    fun toApiTemplate(): ApiTemplate? {
        return notification?.components?.message?.toApiTemplate()
    }

    data class AbandonNotification(
        @SerializedName("ui_components")
        var components: AbandonComponents?
    ) {
        override fun toString(): String {
            return "Notification(components=$components)"
        }
    }

    data class AbandonComponents(
        @SerializedName("message")
        var message: ApiTemplateDto
    ) {
        override fun toString(): String {
            return "Components(message=$message)"
        }
    }
}
