/*
 * View contract for the flow: render AccountSecuritySessionData or close itself.
 */
package ru.mibetec.ui.account_security.flow;

import ru.mibetec.model.account_security.local.AccountSecuritySessionData;

public interface AccountSecurityFlowView {
    void showSecurityState(AccountSecuritySessionData securitySessionData);
    void close();
}
