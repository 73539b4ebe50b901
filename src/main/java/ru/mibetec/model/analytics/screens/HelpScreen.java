/*
 * Stateless singleton screen passing help and help_menu to Screen.
 */
package ru.mibetec.model.analytics.screens;

public final class HelpScreen extends Screen {
    public static final HelpScreen INSTANCE = new HelpScreen();

    private HelpScreen() {
        super("help", "help_menu");
    }
}
