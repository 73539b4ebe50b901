package com.zenberel.delivery.ui.waiting_page.flow;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

/**
 * Requisite navigation: details take a String, the editor takes a Requisite.
 */
public interface WaitingPageFlowRouter {
    AddressSelectionInteractor showRequisiteDetails(String input);

    AddressSelectionInteractor showRequisitesList();

    AddressSelectionInteractor showRequisiteEditor(Requisite input);

}
