/*
 * A singleton event that passes only its name to Event; it has no fields and no per-system
 * overrides.
 */
package ru.mibetec.model.analytics.events;

/**
 * User successfully completed package verification process
 */
public final class PackageVerificationCompleted extends Event {

    public static final PackageVerificationCompleted INSTANCE = new PackageVerificationCompleted();

    private PackageVerificationCompleted() {
        super("package_verification_completed");
    }
}
