/*
 * Immutable holder of the flow's loading flag, compared by value.
 */
package ru.mibetec.ui.account_security.flow;

public final class AccountSecurityFlowViewState {
    private final boolean isLoading;

    public AccountSecurityFlowViewState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Ignores the current value and builds a fresh state, so withLoading(true) on any instance
     * equals new AccountSecurityFlowViewState(true).
     */
    public final AccountSecurityFlowViewState withLoading(boolean isLoading) {
        return new AccountSecurityFlowViewState(isLoading);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountSecurityFlowViewState)) return false;
        AccountSecurityFlowViewState that = (AccountSecurityFlowViewState) o;
        return isLoading == that.isLoading;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal states share a hash code as equals requires.
        return isLoading ? 1 : 0;
    }

    @Override
    public String toString() {
        return "AccountSecurityFlowViewState(isLoading=" + isLoading + ")";
    }
}
