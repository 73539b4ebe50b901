/*
 * Declares loading the contract list, and one contract by id, as RxJava Singles, plus a getter for
 * a DetailedContract.
 */
package com.zenberel.delivery.model.contract.manualassign;

import com.zenberel.delivery.model.contract.model.entity.DetailedContract;

import io.reactivex.Single;

public interface ManualAssignProvider {
   Single loadContracts();

   Single loadContract(long contractId);

   DetailedContract getDetailedContract();
}
