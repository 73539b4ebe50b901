/*
 * Commands for a route home screen: activity bar visibility, current page, title and which pages
 * show.
 */
package com.zenberel.delivery.ui.contract.home;

import java.util.List;

import moxy.MvpView;

public interface RouteHomeView extends MvpView {
    void refreshActivityBar(boolean visible, boolean animate);

    void setCurrentPage(int page);

    void setScreenTitle(CharSequence charSequence);

    void showVisiblePages(List<RouteHomePage> list);
}
