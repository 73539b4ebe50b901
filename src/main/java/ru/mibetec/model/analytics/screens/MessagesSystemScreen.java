/*
 * Stateless singleton screen passing messages and messages_system; messages is shared with the
 * chat screen.
 */
package ru.mibetec.model.analytics.screens;

public final class MessagesSystemScreen extends Screen {
    public static final MessagesSystemScreen INSTANCE = new MessagesSystemScreen();

    private MessagesSystemScreen() {
        super("messages", "messages_system");
    }
}
