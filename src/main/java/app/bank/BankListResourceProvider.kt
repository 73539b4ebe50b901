/*
 * Exposes one bank list network resource, built from the bank API, database and clock, through the
 * BankProvider interface.
 */
package app.bank

import app.clock.Clock
import bank.BankApi
import com.zenberel.delivery.model.banks.local.BankListNetworkResource
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.NetworkResource

class BankListResourceProvider(
    private val api: BankApi,
    database: DatabaseAccess,
    clock: Clock
) : BankProvider {

    /**
     * Built once at construction, so every caller of getBankListResource gets this same instance.
     */
    private val bankListResource = BankListNetworkResource(api, database, clock)

    override fun getBankListResource(): NetworkResource {
        return bankListResource
    }
}
