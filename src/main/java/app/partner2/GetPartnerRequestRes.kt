package app.partner2

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * request is nullable, so a response may carry no partner request.
 */
internal data class GetPartnerRequestRes(
	@c_2("partner_request") val request: PartnerRequestDto?
) {

	/**
	 * Every field except reasons is nullable; reasons uses the same key as AcceptRes.reasons.
	 */
	internal data class PartnerRequestDto(
		@c_2("code_id") val cid: Long?,
		@c_2("partner_id") val pid: Long?,
		@c_2("partner_name") val name: String?,
		@c_2("compatibility_popup_type") val compatibilityPopupType: String?,
		@c_2("incompatibility_reasons") val reasons: List<String>,
		@c_2("ui_components") val components: Components?
	)

	internal data class Components(
		@c_2("popup_properties") val properties: PopUpPropertiesDto?
	)

	/**
	 * Title, text and list items are all optional templates.
	 */
	internal data class PopUpPropertiesDto(
		@c_2("title") val title: ApiTemplateDto?,
		@c_2("text") val text: ApiTemplateDto?,
		@c_2("list_items") val items: List<ApiTemplateDto>?
	)

}
