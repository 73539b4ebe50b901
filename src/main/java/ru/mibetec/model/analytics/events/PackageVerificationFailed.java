/*
 * A singleton event that supplies only its name; Event's constructor sets the rest.
 */
package ru.mibetec.model.analytics.events;

/**
 * User's package failed verification
 */
public final class PackageVerificationFailed extends Event {

    public static final PackageVerificationFailed INSTANCE = new PackageVerificationFailed();

    private PackageVerificationFailed() {
        super("package_verification_failed");
    }
}
