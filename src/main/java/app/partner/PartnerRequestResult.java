/*
 * Immutable value that says whether a partner request requires logging out, with equality based
 * only on that flag.
 */
package app.partner;

public final class PartnerRequestResult {

    private final boolean logOutRequired;

    public PartnerRequestResult(boolean required) {
        this.logOutRequired = required;
    }

    public final boolean getLogOutRequired() {
        return logOutRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartnerRequestResult)) {
            return false;
        }
        return logOutRequired == ((PartnerRequestResult) obj).logOutRequired;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which keeps it consistent with equals because both use
        // only logOutRequired.
        boolean value = this.logOutRequired;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PartnerRequestResult(isLogOutRequired=" + this.logOutRequired + ")";
    }
}
