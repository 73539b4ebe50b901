package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

// `AbandonSuccessfulDialogFragmentInjector` is an abstract class that provides a static method for
// injecting string resources into an `AbandonSuccessfulDialogFragment` instance.
public abstract class AbandonSuccessfulDialogFragmentInjector {

    /**
     * Plain field write with no null check into the fragment's strings field.
     */
    public static void injectStringResources(AbandonSuccessfulDialogFragment abandonSuccessfulDialogFragment, Strings strings) {
        abandonSuccessfulDialogFragment.strings = strings;
    }
}
