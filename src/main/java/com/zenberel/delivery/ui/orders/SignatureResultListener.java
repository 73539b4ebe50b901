/*
 * Callback interface with four no-argument-or-Throwable methods for signature outcomes.
 */
package com.zenberel.delivery.ui.orders;

public interface SignatureResultListener {
    void onError(Throwable throwable);
    void onFinished();
    void onCancel();
    void onSuccess();
}
