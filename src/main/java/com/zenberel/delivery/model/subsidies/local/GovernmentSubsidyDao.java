package com.zenberel.delivery.model.subsidies.local;

import java.util.List;

/**
 * Contract for clearing all stored government subsidies and writing a batch of them.
 */
public interface GovernmentSubsidyDao {
    void deleteAll();

    void insertAll(List<GovernmentSubsidy> list);
}
