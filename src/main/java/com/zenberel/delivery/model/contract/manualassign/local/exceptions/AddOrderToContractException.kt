/*
 * Wraps unrecognized failures when adding an order to the contract.
 */
package com.zenberel.delivery.model.contract.manualassign.local.exceptions

class AddOrderToContractException(cause: Throwable) : RuntimeException(cause)
