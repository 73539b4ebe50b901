/*
 * Callbacks the captcha screen exposes: a toast, an error dialog with a code, and closing itself.
 */
package com.zenberel.delivery.ui.captcha;

public interface CaptchaView {

    void showToast(String message);

    void showErrorDialog(String message, String code);

    void dismiss();

}
