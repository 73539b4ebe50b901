/*
 * Gson model of abandon conditions: a penalties object holding ui_components with a list of
 * template DTOs, which getPenaltyTemplates flattens into local templates.
 */
package order.remote

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.toApiTemplate

data class ConditionsResponse(
    @SerializedName("penalties")
    private var notification: ConditionsNotification?
) {
    fun getPenaltyTemplates(): List<ApiTemplate> {
        // A missing penalties object or missing components yields an empty list rather than null.
        val templates = notification?.components?.penalties ?: emptyList()
        // mapNotNull drops DTOs whose conversion returns null, so three DTOs with one failing
        // conversion give two templates.
        return templates.mapNotNull { it.toApiTemplate() }
    }

    override fun toString(): String {
        return "ConditionsRes(notification=$notification)"
    }

    data class ConditionsNotification(
        @SerializedName("ui_components")
        var components: ConditionsComponents
    ) {
        override fun toString(): String {
            return "Notification(components=$components)"
        }
    }

    data class ConditionsComponents(
        @SerializedName("penalties")
        var penalties: List<ApiTemplateDto>
    ) {
        override fun toString(): String {
            return "Components(penalties=$penalties)"
        }
    }
}
