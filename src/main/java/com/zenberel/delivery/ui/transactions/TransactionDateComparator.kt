/*
 * Sorts balance transactions newest first: compare passes o2 before o1, so a later createdDate
 * sorts ahead.
 */
package com.zenberel.delivery.ui.transactions

import com.zenberel.delivery.model.balance.local.BalanceTransaction

/**
 * Comparator для сортировки транзакций по их дате
 */
class TransactionDateComparator : Comparator<BalanceTransaction> {
    override fun compare(o1: BalanceTransaction, o2: BalanceTransaction): Int {
        return compareValues(o2.createdDate, o1.createdDate)
    }
}
