package com.zenberel.delivery.ui.waiting_page.banned;

import navigation.AddressSelectionInteractor;

/**
 * Every navigation call returns an AddressSelectionInteractor. showDocument takes the document
 * type, series and number as strings.
 */
public interface BannedRouter {
    AddressSelectionInteractor showSettings();

    AddressSelectionInteractor showMain();

    AddressSelectionInteractor showBack();

    AddressSelectionInteractor showRequisites();

    AddressSelectionInteractor showDocument(String type, String series, String number);

    AddressSelectionInteractor showSupport();

    AddressSelectionInteractor showOrders();

    AddressSelectionInteractor showProfile();

}
