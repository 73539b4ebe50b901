package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

// `CheckInDialogFragmentInjector` is an abstract class that provides a static method for injecting
// string resources into an instance of `CheckInDialogFragment`.
public abstract class CheckInDialogFragmentInjector {

    /**
     * Plain field write with no null check into the strings field.
     */
    public static void injectStringResources(CheckInDialogFragment checkInDialogFragment, Strings strings) {
        checkInDialogFragment.strings = strings;
    }
}
