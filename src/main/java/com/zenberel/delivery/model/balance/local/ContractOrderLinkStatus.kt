package com.zenberel.delivery.model.balance.local

/**
 * Describes transaction linked status
 */
enum class ContractOrderLinkStatus {
    /**
     * Sent lowercased as the linkedToOrder filter.
     */
    LINKED, NOT_LINKED
}
