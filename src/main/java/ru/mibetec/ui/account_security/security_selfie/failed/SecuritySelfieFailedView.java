/*
 * View contract for the failed-selfie screen: show a message or close.
 */
package ru.mibetec.ui.account_security.security_selfie.failed;

public interface SecuritySelfieFailedView {
    void showMessage(String message);
    void close();
}
