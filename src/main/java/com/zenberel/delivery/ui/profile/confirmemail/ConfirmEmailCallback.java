/*
 * Declares a no-argument callback that is invoked when confirming.
 */
package com.zenberel.delivery.ui.profile.confirmemail;

public interface ConfirmEmailCallback {

    void onConfirm();
}
