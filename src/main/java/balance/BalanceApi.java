/*
 * Declares the balance operations: a paged list of balance transactions filtered by a balance, a
 * date-time, a movement type, a contract-order link status and a currency type, plus a network
 * resource lookup by numeric id.
 */
package balance;

import com.zenberel.delivery.model.balance.local.Balance;
import com.zenberel.delivery.model.balance.local.BalanceCurrencyType;
import com.zenberel.delivery.model.balance.local.BalanceMovementType;
import com.zenberel.delivery.model.balance.local.BalanceTransactionsPagedList;
import com.zenberel.delivery.model.balance.local.ContractOrderLinkStatus;

import org.joda.time.DateTime;

import ru.mibetec.base.model.network_resource.NetworkResource;

public interface BalanceApi {

    BalanceTransactionsPagedList getBalanceTransactions(Balance cabinetBalance, DateTime immutableDateTime, BalanceMovementType balanceMovementType, ContractOrderLinkStatus contractOrderLinkStatus, BalanceCurrencyType currencyType);

    NetworkResource fetchResource(long id);

}
