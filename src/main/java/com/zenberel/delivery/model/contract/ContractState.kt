/*
 * Models contract availability: Empty, or Loaded carrying a DetailedContract.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.DetailedContract

sealed interface ContractState {
    object Empty : ContractState
    class Loaded(val contract: DetailedContract) : ContractState
}
