package app.partner2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-nullable, so the response must always include them.
 */
internal data class AcceptRes(
	@c_2("is_courier_needs_logout") val isCourierNeedsLogout: Boolean,
	@c_2("incompatibility_reasons") val reasons: List<String>
)
