/*
 * Abandon-contract request body; Gson writes the ID as contract_id.
 */
package com.zenberel.delivery.model.contract

import com.google.gson.annotations.SerializedName

class AbandonContractRequest(@SerializedName("contract_id") private val contractId: Long)
