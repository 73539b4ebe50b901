/*
 * Declares per-locator active, suppressed and pending queries, a setter for the active flag, and a
 * reset.
 */
package ru.mibetec.model.location.locators;

public interface LocatorController {

    boolean isActive(BaseLocator locator);

    boolean isSuppressed(BaseLocator locator);

    boolean isPending(BaseLocator locator);

    void setActive(BaseLocator locator, boolean isActive);

    void reset();
}
