/*
 * A singleton event that supplies only its name and takes every other setting from Event.
 */
package ru.mibetec.model.analytics.events;

/**
 * User opened package verification flow
 */
public final class PackageVerificationOpened extends Event {

    public static final PackageVerificationOpened INSTANCE = new PackageVerificationOpened();

    private PackageVerificationOpened() {
        super("package_verification_opened");
    }
}
