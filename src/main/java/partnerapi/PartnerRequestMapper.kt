package partnerapi

import app.partner.PartnerRequest
import app.partner2.GetPartnerRequestRes
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.partner.local.CompatibilityPopupType

internal object PartnerRequestMapper {

    /**
     * A request without its code, partner, a known popup type or the popup's title and text can't
     * be shown or answered, so it maps to null. Templates that can't be parsed are left out.
     */
    fun map(dto: GetPartnerRequestRes.PartnerRequestDto): PartnerRequest? {
        val codeId = dto.cid ?: return null
        val partnerId = dto.pid ?: return null
        val type = CompatibilityPopupType.findByName(dto.compatibilityPopupType) ?: return null
        val properties = dto.components?.properties
        val title = properties?.title?.toApiTemplate() ?: return null
        val message = properties.text?.toApiTemplate() ?: return null

        return PartnerRequest(
            codeId = codeId,
            partner = PartnerRequest.Partner(partnerId.toString(), dto.name.orEmpty()),
            type = type,
            popup = PartnerRequest.Popup(
                title = title,
                message = message,
                items = properties?.items.orEmpty().mapNotNull { it.toApiTemplate() }
            )
        )
    }
}
