package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

// `AbandonConfirmationDialogFragmentInjector` is an abstract class that provides a static method for
// injecting string resources into an `AbandonConfirmationDialogFragment` instance.
public abstract class AbandonConfirmationDialogFragmentInjector {

    /**
     * Plain field write with no null check. The fragment's strings field must be visible to this
     * package.
     */
    public static void injectStringResources(AbandonConfirmationDialogFragment abandonConfirmationDialogFragment, Strings strings) {
        abandonConfirmationDialogFragment.strings = strings;
    }
}
