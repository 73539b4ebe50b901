package com.zenberel.delivery.ui.region;

import java.util.List;

import model.Country;

import ru.mibetec.base.resource.strings.Strings;

public interface RegionListView {

    void setLoadingVisible(boolean loadingVisible);
    void showPages(List<RegionListPage> pages);
    /**
     * The country and strings are passed in so the view can word the error itself.
     */
    void showError(int errorCode, Country country, Strings strings);
    void showTitle(CharSequence title, CharSequence subtitle);
}
