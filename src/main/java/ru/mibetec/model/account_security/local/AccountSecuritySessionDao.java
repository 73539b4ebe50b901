/*
 * Storage contract for account security session rows: insert one, delete all, list all.
 */
package ru.mibetec.model.account_security.local;

import java.util.List;

public interface AccountSecuritySessionDao {
    void insert(AccountSecuritySessionData sessionData);

    void deleteAll();

    List<AccountSecuritySessionData> getAll();
}
