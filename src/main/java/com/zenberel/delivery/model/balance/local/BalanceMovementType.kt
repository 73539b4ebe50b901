/*
 * Tells whether a balance movement comes in or goes out.
 */
package com.zenberel.delivery.model.balance.local

enum class BalanceMovementType {
    INCOMING, OUTGOING
}
