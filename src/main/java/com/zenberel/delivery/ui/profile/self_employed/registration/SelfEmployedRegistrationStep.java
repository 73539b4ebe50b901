/*
 * Lists the self-employed registration steps in order. Each step pairs a string resource shown
 * while the step is incomplete with one shown once it is complete.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration;

import in.wefast.R;

public enum SelfEmployedRegistrationStep {
    TAX_APP_REGISTRATION(
        R.string.self_employed_registration_step_tax_app_registration_incomplete,
        R.string.self_employed_registration_step_tax_app_registration_complete
    ),
    DOCUMENTS_CHECK(
        R.string.self_employed_registration_step_documents_incomplete,
        R.string.self_employed_registration_step_documents_complete
    ),
    GOVERNMENT_SUBSIDIES(
        R.string.self_employed_registration_step_government_subsidies_incomplete,
        R.string.self_employed_registration_step_government_subsidies_complete
    ),
    /**
     * The last step has no completed-state string, so its complete title is 0. For this step,
     * getTitleWhenComplete returns 0 instead of a string resource.
     */
    TAX_APP_PERMISSIONS(
        R.string.self_employed_registration_step_tax_app_permissions_incomplete,
        0);

    private final int titleWhenIncomplete;
    private final int titleWhenComplete;

    SelfEmployedRegistrationStep(int titleWhenIncomplete, int titleWhenComplete) {
        this.titleWhenIncomplete = titleWhenIncomplete;
        this.titleWhenComplete = titleWhenComplete;
    }

    public final int getTitleWhenComplete() {
        return titleWhenComplete;
    }

    public final int getTitleWhenIncomplete() {
        return titleWhenIncomplete;
    }
}
