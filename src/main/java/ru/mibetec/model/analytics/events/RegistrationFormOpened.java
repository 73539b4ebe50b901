/*
 * An event that carries a step number, reported under the key page. It compares by that number
 * alone.
 */
package ru.mibetec.model.analytics.events;

import ru.mibetec.model.analytics.AnalyticsParam;

/**
 * User started one of the steps of registration
 */
public final class RegistrationFormOpened extends Event {

    @AnalyticsParam("page")
    private final int page;

    /**
     * The stepNumber argument is stored unchanged as page; the code does no range check, so zero
     * or negative values pass through.
     */
    public RegistrationFormOpened(int stepNumber) {
        super("registration_form_opened");
        this.page = stepNumber;
    }

    public final int getPage() {
        return page;
    }

    public final RegistrationFormOpened copy(int page) {
        return new RegistrationFormOpened(page);
    }

    public final int component1() {
        return page;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RegistrationFormOpened)) return false;
        RegistrationFormOpened that = (RegistrationFormOpened) other;
        // Two instances are equal when their page numbers match, for example two events built with
        // page 2.
        return page == that.page;
    }

    @Override
    public int hashCode() {
        // The page itself is the hash, so page 3 hashes to 3.
        return page;
    }

    @Override
    public String toString() {
        return "Opened(stepNumber=" + page + ')';
    }
}
