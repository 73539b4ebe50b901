package com.zenberel.delivery.model.contract.model.entity

import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate

/**
 * One row of the payout distribution block: its mark and its text, read like Details.
 */
data class PayoutDistributionDetails(
    val mark: String,
    val template: ApiTemplate
) {
    /**
     * Throws JSONException when "sign" or "title" is missing.
     */
    constructor(obj: JSONObject) : this(
        obj.getString("sign"),
        ApiTemplate(obj.getJSONObject("title"))
    )
}
