package app.bank;

import ru.mibetec.base.model.network_resource.NetworkResource;

/**
 * Gives the cached list of banks (BankListNetworkResource) that the bank pickers show.
 */
public interface BankProvider {

    NetworkResource getBankListResource();
}
