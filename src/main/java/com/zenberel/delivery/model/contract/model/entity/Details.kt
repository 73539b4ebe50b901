/*
 * Holds a sign string and an ApiTemplate title. The secondary constructor reads both from JSON and
 * throws JSONException if either key is missing.
 */
package com.zenberel.delivery.model.contract.model.entity

import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate

data class Details(
    val sign: String,
    val title: ApiTemplate
) {
    constructor(obj: JSONObject) : this(
        obj.getString("sign"),
        ApiTemplate(obj.getJSONObject("title"))
    )
}
