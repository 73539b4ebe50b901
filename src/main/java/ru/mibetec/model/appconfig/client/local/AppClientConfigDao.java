package ru.mibetec.model.appconfig.client.local;

import java.util.List;

/**
 * The client config entries (table AppClientConfigEntry).
 */
public interface AppClientConfigDao {

    void deleteAll();

    /**
     * An entry whose key is already stored replaces it.
     */
    void insertAll(List<AppClientConfigEntry> entries);

    List<AppClientConfigEntry> getAll();
}
