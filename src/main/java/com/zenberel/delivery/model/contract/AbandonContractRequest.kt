package com.zenberel.delivery.model.contract

import ib.c_2

/**
 * Sent as the body of ContractApi.abandon; holds only the contract identifier.
 */
class AbandonContractRequest(@c_2("contract_id") private val contractId: Long)
