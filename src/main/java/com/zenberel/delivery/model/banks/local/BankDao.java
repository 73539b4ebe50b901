/*
 * Declares batch insert, read-all and delete-all operations for Bank rows.
 */
package com.zenberel.delivery.model.banks.local;

import java.util.List;

public interface BankDao {
    void insert(List<Bank> banks);

    List<Bank> getAll();

    void clear();
}
