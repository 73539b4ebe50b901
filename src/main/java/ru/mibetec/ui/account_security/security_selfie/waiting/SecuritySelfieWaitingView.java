/*
 * Waiting screen contract: show a message or close the screen.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting;

public interface SecuritySelfieWaitingView {
    void showMessage(String message);
    void close();
}
