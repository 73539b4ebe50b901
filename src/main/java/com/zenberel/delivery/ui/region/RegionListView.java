/*
 * Declares what a region list screen must support: a loading indicator, a list of items, an error
 * tied to one item and its position, and a title with message.
 */
package com.zenberel.delivery.ui.region;

import java.util.List;

import items.RegionListItem;

import ru.mibetec.base.ui.adapter.ListItem;

import ru.mibetec.base.resource.strings.Strings;

public interface RegionListView {

    void setLoadingVisible(boolean loadingVisible);
    void showPages(List<ListItem> pages);
    void showError(int index, RegionListItem item, Strings strings);
    void showTitle(CharSequence title, CharSequence message);
}
