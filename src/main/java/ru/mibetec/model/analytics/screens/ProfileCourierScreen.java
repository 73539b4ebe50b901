/*
 * Stateless singleton screen passing profile and profile_courier; profile is shared by four
 * profile screens.
 */
package ru.mibetec.model.analytics.screens;

public final class ProfileCourierScreen extends Screen {
    public static final ProfileCourierScreen INSTANCE = new ProfileCourierScreen();

    private ProfileCourierScreen() {
        super("profile", "profile_courier");
    }
}
