/*
 * Enumerates courier registration package variants, each carrying two flags for whether documents
 * and bank requisites are required, exposed by the two getters.
 */
package com.zenberel.delivery.model.ab.local;

public enum CourierRegistrationPackage {

    /**
     * PACKAGE_MIX requires documents but not bank requisites, while SKIP and OPTIONAL carry
     * identical flags, so the getters cannot tell those two apart.
     */
    PACKAGE_SKIP(false, false), PACKAGE_OPTIONAL(false, false), PACKAGE_MANDATORY(true, true), PACKAGE_MIX(true, false);

    private final boolean isDocumentsRequired;
    private final boolean isBankRequisitesRequired;

    CourierRegistrationPackage(boolean isDocumentsRequired, boolean isBankRequisitesRequired) {
        this.isDocumentsRequired = isDocumentsRequired;
        this.isBankRequisitesRequired = isBankRequisitesRequired;
    }

    public final boolean isBankRequisitesRequired() {
        return isBankRequisitesRequired;
    }

    public final boolean isDocumentsRequired() {
        return isDocumentsRequired;
    }
}
