/*
 * Wraps a JSONObject in PayoutDistributionDetails, exposed as a function object private to this
 * file.
 */
package com.zenberel.delivery.model.contract.model.entity

import org.json.JSONObject

private object PayoutDistributionDataMapper : (JSONObject) -> PayoutDistributionDetails {

    override fun invoke(it: JSONObject): PayoutDistributionDetails {
        return PayoutDistributionDetails(it)
    }
}
