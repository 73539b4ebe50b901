package com.zenberel.delivery.model.banks.local

import app.clock.Clock
import bank.BankApi
import bank.BankDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

/**
 * Network resource that caches the list of banks using Room.
 */
class BankListNetworkResource(
    private val api: BankApi,
    database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    /**
     * Access to the database.
     */
    private val database: DatabaseAccess = database

    /**
     * DAO for bank info.
     */
    private val bankDao: BankDao = database.createDao(BankDao::class.java)

    /**
     * How often the bank list is requested from the server.
     */
    private val period = Period.minutes(15)

    /**
     * With 15 minutes, data saved at 10:00 is due for a refresh at 10:15.
     */
    override fun getUpdatePeriod(): Period {
        return period
    }

    override fun createUpdateRequest(): Single<List<BankDto>> {
        return api.queryBanks().map { it.banks }
    }

    override fun createData(): List<Bank> {
        return bankDao.all
    }

    override fun onDataUpdated(data: Any?) {
        @Suppress("UNCHECKED_CAST") val response = data as List<BankDto>
        // Clears before inserting, so banks absent from the latest response do not remain stored.
        database.runInTransaction {
            bankDao.clear()
            val banks = response.map { Bank(it) }
            bankDao.insert(banks)
        }
    }
}
