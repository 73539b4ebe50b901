/*
 * Gson-mapped response with one optional request that has ids, a name, a popup type,
 * incompatibility reasons and optional popup templates. Nesting follows the JSON: request, then UI
 * components, then popup properties.
 */
package app.partner2

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

internal data class GetPartnerRequestRes(
	@SerializedName("partner_request") val request: PartnerRequestDto?
) {

	/**
	 * Every field except the reasons list is declared nullable, so callers must null-check.
	 */
	internal data class PartnerRequestDto(
		@SerializedName("code_id") val cid: Long?,
		@SerializedName("partner_id") val pid: Long?,
		@SerializedName("partner_name") val name: String?,
		@SerializedName("compatibility_popup_type") val compatibilityPopupType: String?,
		@SerializedName("incompatibility_reasons") val reasons: List<String>,
		@SerializedName("ui_components") val components: Components?
	)

	internal data class Components(
		@SerializedName("popup_properties") val properties: PopUpPropertiesDto?
	)

	/**
	 * Title and text are single templates and the list items are a list of them; any of the three
	 * may be absent.
	 */
	internal data class PopUpPropertiesDto(
		@SerializedName("title") val title: ApiTemplateDto?,
		@SerializedName("text") val text: ApiTemplateDto?,
		@SerializedName("list_items") val items: List<ApiTemplateDto>?
	)

}
