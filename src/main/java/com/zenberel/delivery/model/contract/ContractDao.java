/*
 * Declares storage for contract entities, orders, route points and ImportantContractNotification
 * records, with two read methods and three delete methods.
 */
package com.zenberel.delivery.model.contract;

import com.zenberel.delivery.model.contract.model.entity.ContractEntity;
import com.zenberel.delivery.model.contract.model.entity.ContractHolder;
import com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification;
import com.zenberel.delivery.model.contract.model.entity.OrderEntity;
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity;

import io.reactivex.Single;

import java.util.List;

public interface ContractDao {
    void insertContract(ContractEntity entity);

    void insertOrder(OrderEntity order);

    void insertRoutePoint(RoutePointEntity routePointEntity);

    void insertNotification(ImportantContractNotification routePointEntity);

    /**
     * Both readers return an RxJava Single, which emits one list or an error to each subscriber.
     */
    Single<List<ContractHolder>> observeContracts();

    Single<List<ImportantContractNotification>> getContracts();

    void deleteAll();

    void deleteById(long id);

    void clear();
}
