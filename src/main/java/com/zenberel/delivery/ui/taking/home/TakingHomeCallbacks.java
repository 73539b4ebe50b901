/*
 * Declares retry and close notifications that take no arguments and return nothing.
 */
package com.zenberel.delivery.ui.taking.home;

public interface TakingHomeCallbacks {
    void onRetry();
    void onClose();
}
