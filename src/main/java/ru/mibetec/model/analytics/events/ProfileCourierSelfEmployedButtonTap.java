package ru.mibetec.model.analytics.events;

/**
 * User tapped the self-employed button on the courier profile screen
 */
public final class ProfileCourierSelfEmployedButtonTap extends Event {

    /**
     * Single shared instance; the private constructor below prevents any other being made.
     */
    public static final ProfileCourierSelfEmployedButtonTap INSTANCE = new ProfileCourierSelfEmployedButtonTap();

    private ProfileCourierSelfEmployedButtonTap() {
        super("profile_courier_self_employed_button_tap");
    }
}
