/*
 * Lists the three states of the resubmit screen's submit button: disabled, enabled and in
 * progress.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit;

public enum ResubmitRequisitesContract$SubmitButtonState {
    DISABLED,
    ENABLED,
    PROGRESS
}
