/*
 * Converts a VerificationSpec to and from a flat JSON string, passing null straight through in
 * both directions.
 */
package ru.mibetec.model.shared.registration

import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonString
import ru.mibetec.base.utils.getOptionalInt

class VerificationSpecConverter {
    fun toJson(spec: VerificationSpec?): String? =
        spec?.let {
            buildJsonString {
                put("transport", it.transport.name)
                put("segment", it.segment)
                put("shouldShowExplanationWarning", it.shouldShowExplanationWarning)
            }
        }

    fun fromJson(text: String?): VerificationSpec? =
        text?.let {
            val json = JSONObject(it)
            // getString throws JSONException when the key is absent, while an unrecognised name
            // such as "email" becomes null here and falls back to SMS below; "push" still matches
            // PUSH.
            val transport = ConfirmationTransport.fromName(json.getString("transport"))
            VerificationSpec(
                transport = transport ?: ConfirmationTransport.SMS,
                segment = json.getOptionalInt("segment"),
                shouldShowExplanationWarning = json.getBoolean("shouldShowExplanationWarning"),
            )
        }
}
