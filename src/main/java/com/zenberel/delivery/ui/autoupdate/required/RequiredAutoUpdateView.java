/*
 * Display contract for a required update: a titled dialog, hiding it, and an error message.
 */
package com.zenberel.delivery.ui.autoupdate.required;

public interface RequiredAutoUpdateView {
    void showUpdateDialog(String title, String message);

    void hideDialog();

    void showError(String message);
}
