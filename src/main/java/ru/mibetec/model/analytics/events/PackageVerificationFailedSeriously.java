/*
 * A singleton event, separate from package_verification_failed, that supplies only its own name
 * and nothing else.
 */
package ru.mibetec.model.analytics.events;

/**
 * User's package verification failed seriously
 */
public final class PackageVerificationFailedSeriously extends Event {

    public static final PackageVerificationFailedSeriously INSTANCE = new PackageVerificationFailedSeriously();

    private PackageVerificationFailedSeriously() {
        super("package_verification_failed_seriously");
    }
}
