/*
 * Lets listeners register and unregister for the flow's onFinished callback.
 */
package ru.mibetec.ui.account_security.flow;

public interface AccountSecurityFlowHost {
    void addListener(Listener listener);
    void removeListener(Listener listener);

    interface Listener {
        void onFinished();
    }
}
