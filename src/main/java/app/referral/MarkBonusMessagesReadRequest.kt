package app.referral

import com.google.gson.annotations.SerializedName

/**
 * The ids of the bonus messages the courier has seen, as the popup received them.
 */
data class MarkBonusMessagesReadRequest(
	@SerializedName("message_ids") val messageIds: List<String>,
)
