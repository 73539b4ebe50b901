/*
 * Stateless singleton screen passing captcha for both Screen arguments.
 */
package ru.mibetec.model.analytics.screens;

public final class CaptchaScreen extends Screen {
    public static final CaptchaScreen INSTANCE = new CaptchaScreen();

    private CaptchaScreen() {
        super("captcha", "captcha");
    }
}
