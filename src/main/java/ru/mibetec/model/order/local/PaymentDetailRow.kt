/*
 * Serializable row of amount and title templates, built from Gson or org.json objects, or left
 * empty.
 */
package ru.mibetec.model.order.local

import com.google.gson.JsonObject
import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate

data class PaymentDetailRow(
    val amount: ApiTemplate,
    val title: ApiTemplate
) : Serializable {

    /**
     * Converts the Gson object to an org.json object through its JSON text, then delegates.
     */
    constructor(json: JsonObject) : this(JSONObject(json.toString()))

    /**
     * amount is required, so getJSONObject throws when it is absent; a missing title becomes an
     * empty ApiTemplate.
     */
    constructor(json: JSONObject) : this(
        amount = ApiTemplate(json.getJSONObject("amount")),
        title = json.optJSONObject("title")?.let { ApiTemplate(it) } ?: ApiTemplate()
    )

    constructor() : this(ApiTemplate(), ApiTemplate())
}
