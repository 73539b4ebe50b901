/*
 * Assigns the given Strings directly to the photo fragment's strings field, with no null check. A
 * second call replaces the first value.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks;

import ru.mibetec.base.resource.strings.Strings;

public abstract class WaitingPagePhotoRequisiteFragmentInjector {
    public static void injectStrings(WaitingPagePhotoRequisiteFragment waitingPagePhotoRequisiteFragment, Strings strings) {
        waitingPagePhotoRequisiteFragment.strings = strings;
    }
}
