/*
 * Declares cicerone Screen factories for the banned screen's navigation targets; showDocument
 * builds one from a document type, series and number.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import com.github.terrakok.cicerone.Screen;

public interface BannedRouter {
    Screen showSettings();

    Screen showMain();

    Screen showBack();

    Screen showRequisites();

    Screen showDocument(String type, String series, String number);

    Screen showSupport();

    Screen showOrders();

    Screen showProfile();

}
