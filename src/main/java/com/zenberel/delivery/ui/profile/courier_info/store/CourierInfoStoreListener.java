/*
 * Callback with a single argument-free onFailure hook for reporting failure.
 */
package com.zenberel.delivery.ui.profile.courier_info.store;

public interface CourierInfoStoreListener {

    void onFailure();
}
