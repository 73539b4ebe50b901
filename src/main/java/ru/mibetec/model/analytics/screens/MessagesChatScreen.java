/*
 * Stateless singleton screen passing messages and messages_chat; messages is shared with the
 * system messages screen.
 */
package ru.mibetec.model.analytics.screens;

public final class MessagesChatScreen extends Screen {
    public static final MessagesChatScreen INSTANCE = new MessagesChatScreen();

    private MessagesChatScreen() {
        super("messages", "messages_chat");
    }
}
