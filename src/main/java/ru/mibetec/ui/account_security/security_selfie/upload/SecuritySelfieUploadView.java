/*
 * Upload screen contract: message, close, and showing a photo through a Function1.
 */
package ru.mibetec.ui.account_security.security_selfie.upload;

import kotlin.jvm.functions.Function1;

public interface SecuritySelfieUploadView {
    void showMessage(String message);
    void close();
    void showPhoto(Function1 async);
}
