/*
 * Assembles the bank provider: the API builder creates the BankApi client, which is passed with
 * the database and clock into a BankListResourceProvider.
 */
package app.bank

import app.clock.Clock
import app.model.response.ApiBuilder
import bank.BankApi
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.network.ApiType

class BankResourceFactory {

    fun createBankResourceProvider(
        apiBuilder: ApiBuilder,
        database: LocalDatabase,
        clock: Clock
    ): BankProvider {
        return BankListResourceProvider(
            apiBuilder.create(BankApi::class.java, ApiType.NEW_2_x, tag = "BankApi"), database, clock)
    }
}
