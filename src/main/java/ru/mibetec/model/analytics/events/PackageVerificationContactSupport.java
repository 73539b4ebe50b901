/*
 * A singleton event that passes only its name to Event; it has no fields and no per-system
 * overrides.
 */
package ru.mibetec.model.analytics.events;

/**
 * User pressed "Contact support"
 */
public final class PackageVerificationContactSupport extends Event {

    public static final PackageVerificationContactSupport INSTANCE = new PackageVerificationContactSupport();

    private PackageVerificationContactSupport() {
        super("package_verification_contact_support");
    }
}
