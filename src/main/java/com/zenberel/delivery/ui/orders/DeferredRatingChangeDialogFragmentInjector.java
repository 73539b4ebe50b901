package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

// `DeferredRatingChangeDialogFragmentInjector` is an abstract class that provides a static method for
// injecting string resources into an `DeferredRatingChangeDialogFragment` instance.
public abstract class DeferredRatingChangeDialogFragmentInjector {

    /**
     * Plain field write with no null check into the strings field.
     */
    public static void injectStringResources(DeferredRatingChangeDialogFragment deferredRatingChangeDialogFragment, Strings strings) {
        deferredRatingChangeDialogFragment.strings = strings;
    }
}
