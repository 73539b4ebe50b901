package com.zenberel.delivery.model.contract

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sent as the body of ContractApi.abandon; holds only the contract identifier.
 */
class AbandonContractRequest(@c_2("contract_id") private val contractId: Long)
