/*
 * Field injector that writes the given Strings into the file fragment's strings field. It checks
 * nothing and overwrites any earlier value.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks;

import ru.mibetec.base.resource.strings.Strings;

public abstract class WaitingPageFileRequisiteFragmentInjector {
    public static void injectStrings(WaitingPageFileRequisiteFragment waitingPageFileRequisiteFragment, Strings strings) {
        waitingPageFileRequisiteFragment.strings = strings;
    }
}
