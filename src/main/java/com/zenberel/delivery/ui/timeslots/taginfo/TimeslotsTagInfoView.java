/*
 * Moxy view contract: displays a list of items and a button title.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import java.util.List;

import moxy.MvpView;

public interface TimeslotsTagInfoView extends MvpView {
    void showItems(List items);
    void showButtonTitle(String buttonTitle);
}
