package ru.mibetec.model.appconfig.server.local;

import java.util.List;

/**
 * Storage operations for AppServerConfig records and the AppConfigHolder payload.
 */
public interface AppServerConfigDao {

    long insertOne(AppServerConfig config);

    AppConfigHolder getPayload();

    void deleteAll();

    void replaceAll(final List<AppServerConfig> configs);

    void insertAll(final List<AppServerConfig> configs);

    void removeAll(final List<AppServerConfig> configs);
}
