/*
 * Declares storage operations for server app config: a single insert, batch inserts and
 * replacement of several list types, a combined payload read, and a full delete.
 */
package ru.mibetec.model.appconfig.server.local;

import java.util.List;

public interface AppServerConfigDao {

    long insertOne(AppServerConfig config);

    AppConfigHolder getPayload();

    void deleteAll();

    void replaceAll(final List<RequestBalanceRule> configs);

    void insertAll(final List<CourierInstruction> configs);

    void insertTopUpBalanceMethods(final List<TopUpBalanceMethod> configs);
}
