/*
 * Declares lookup by order and address, read-all, insert and removal by id for CodPaymentData.
 */
package com.zenberel.delivery.model.cod;

import java.util.List;

public interface FinishingCardPaymentDao {
    CodPaymentData getByOrderAndAddress(String orderId, String addressId);

    List<CodPaymentData> getAll();

    void insert(CodPaymentData codPaymentData);

    void remove(int codPaymentId);
}
