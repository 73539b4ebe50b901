package app.partner

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.partner.local.CompatibilityPopupType

/**
 * A fleet partner's request to take the courier on (partner-request). [type] says whether the
 * courier can accept it (SUCCESS) or only read why not (WARNING, ERROR); [popup] holds the texts
 * the main screen shows for it.
 */
data class PartnerRequest(
    val codeId: Long,
    val partner: Partner,
    val type: CompatibilityPopupType,
    val popup: Popup
) {

    data class Partner(val id: String, val name: String)

    data class Popup(
        val title: ApiTemplate,
        val message: ApiTemplate,
        val items: List<ApiTemplate>
    )
}
