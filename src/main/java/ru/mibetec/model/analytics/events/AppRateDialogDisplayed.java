/*
 * A singleton event that passes only its name to Event, leaving every other setting to that
 * constructor.
 */
package ru.mibetec.model.analytics.events;

/**
 * App rating dialog displayed
 */
public final class AppRateDialogDisplayed extends Event {

    public static final AppRateDialogDisplayed INSTANCE = new AppRateDialogDisplayed();

    private AppRateDialogDisplayed() {
        super("app_rate_dialog_displayed");
    }
}
