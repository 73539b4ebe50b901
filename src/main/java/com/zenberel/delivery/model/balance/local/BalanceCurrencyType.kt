/*
 * Distinguishes balances held in money from those held in points.
 */
package com.zenberel.delivery.model.balance.local

enum class BalanceCurrencyType {
    MONEY, POINTS
}
