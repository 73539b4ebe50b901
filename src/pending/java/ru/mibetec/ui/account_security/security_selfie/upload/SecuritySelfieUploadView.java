package ru.mibetec.ui.account_security.security_selfie.upload;

import functions.OneArgFunction;

/**
 * showPhoto receives a OneArgFunction. The other two calls show a text or close the screen.
 */
public interface SecuritySelfieUploadView {
    void showMessage(String message);
    void close();
    void showPhoto(OneArgFunction async);
}
