/*
 * Caches the transactions of one balance type. getRemoteData calls the API and unwraps the list
 * from the response. saveData replaces only that type's rows, and getLocalData reads them back.
 * The balance type doubles as the cache key, so each type is cached separately, with a five-minute
 * refresh period.
 */
package com.zenberel.delivery.model.balance.local

import com.zenberel.delivery.model.balances.remote.BalanceApi
import com.zenberel.delivery.model.balances.remote.BalanceTransactionDto
import com.zenberel.delivery.model.balances.remote.BalanceTransactionsResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.Period
import platform.common.base.data.room.AppDatabase
import ru.mibetec.base.model.base.WelmeNexResource

class BalanceTransactionsNetworkResource(
    private val balance: Balance,
    private val api: BalanceApi,
    private val database: AppDatabase
) : WelmeNexResource<List<BalanceTransactionDto>, List<BalanceTransaction>>(database) {
    private val transactionDao = database.getDao(BalanceTransactionDao::class.java)

    override fun getLocalData(): List<BalanceTransaction> {
        return transactionDao.getByType(balance.type)
    }

    override fun saveData(data: List<BalanceTransactionDto>) {
        database.runInTransaction {
            // Delete and insert run in one transaction, so rows of other types are untouched. An
            // empty list leaves this type with no rows.
            transactionDao.deleteByType(balance.type)
            // Each DTO is paired with the owning balance when converted to an entity.
            transactionDao.insertAll(data.map { BalanceTransaction(balance, it) })
        }
    }

    override fun getRemoteData(): Single<List<BalanceTransactionDto>> {
        return api
            .queryBalanceTransactions(balance.type)
            .map(TransactionsMapper)
    }

    override fun getCacheKey() = balance.type

    override fun getRefreshPeriod() = Period.minutes(5)

    private object TransactionsMapper : Function<BalanceTransactionsResponse, List<BalanceTransactionDto>> {
        // A null transactions field throws here, and inside Rx map that exception becomes the
        // Single's error.
        override fun apply(it: BalanceTransactionsResponse) = it.transactions!!
    }
}
