/*
 * Stateless singleton screen; the private constructor passes authorization for both Screen
 * arguments.
 */
package ru.mibetec.model.analytics.screens;

public final class AuthorizationScreen extends Screen {
    public static final AuthorizationScreen INSTANCE = new AuthorizationScreen();

    private AuthorizationScreen() {
        super("authorization", "authorization");
    }
}
