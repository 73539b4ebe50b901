/*
 * Moxy view contract for the taxi orders screen: a messages badge, the active-orders tab title,
 * the screen title and the selected page.
 */
package com.zenberel.delivery.ui.taxi.orders;

import moxy.MvpView;

public interface TaxiOrdersView extends MvpView {
    void setNewMessagesBadgeVisible(boolean visible);

    void setActiveOrdersPageTabTitle(CharSequence title, boolean visible);

    void setScreenTitle(CharSequence title);

    void setCurrentPage(int page);
}
