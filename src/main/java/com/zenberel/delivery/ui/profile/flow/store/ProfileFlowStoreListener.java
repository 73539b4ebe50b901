/*
 * Callback with a single argument-free onFailure hook for reporting failure.
 */
package com.zenberel.delivery.ui.profile.flow.store;

public interface ProfileFlowStoreListener {

    void onFailure();
}
