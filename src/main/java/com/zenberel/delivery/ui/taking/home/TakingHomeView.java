/*
 * Declares what the taking home screen's Moxy view must do: tab selection and visible pages, map
 * mode, toolbar mode and title, surge indicator, swipe enabling and activity bar refresh.
 */
package com.zenberel.delivery.ui.taking.home;

import java.util.List;

import moxy.MvpView;

public interface TakingHomeView extends MvpView {

    void refreshActivityBar(boolean first, boolean second, boolean third);
    void showActiveTab(int tabIndex, boolean animated);
    void showVisiblePages(List<OrderPage> pages);
    void forceMapMode();
    void setActiveOrdersPageTabTitle(CharSequence text, boolean flag);
    void setSurgeIndicatorVisible(boolean visible);
    void setToolbarMode(ToolbarMode mode);
    void setSwipesEnabled(boolean enabled);
    void setScreenTitle(CharSequence title);

}
