/*
 * Stateless singleton screen passing other for both Screen arguments.
 */
package ru.mibetec.model.analytics.screens;

public final class OtherScreen extends Screen {
    public static final OtherScreen INSTANCE = new OtherScreen();

    private OtherScreen() {
        super("other", "other");
    }
}
