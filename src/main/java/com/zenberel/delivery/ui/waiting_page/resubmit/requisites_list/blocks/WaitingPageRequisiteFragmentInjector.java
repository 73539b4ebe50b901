/*
 * Two independent field injectors for the requisite fragment. injectHelper stores the
 * AbTestingProvider2 in its dataSource field, and injectModel stores the WaitingPageService in its
 * waitingPageProvider field. Neither depends on the other, so they can be called in any order.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import app.abtesting.AbTestingProvider2;

public abstract class WaitingPageRequisiteFragmentInjector {
    public static void injectHelper(WaitingPageRequisiteFragment waitingPageRequisiteFragment, AbTestingProvider2 abTestingProvider2) {
        waitingPageRequisiteFragment.dataSource = abTestingProvider2;
    }

    public static void injectModel(WaitingPageRequisiteFragment waitingPageRequisiteFragment, WaitingPageService waitingPageService) {
        waitingPageRequisiteFragment.waitingPageProvider = waitingPageService;
    }
}
