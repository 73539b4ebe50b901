package com.zenberel.delivery.ui.timeslots.filter;

import java.util.List;

import moxy.MvpView;

import org.joda.time.LocalTime;

import ru.mibetec.base.model.location.VisibleArea;

/**
 * Every method here must be mirrored in TimeslotsFilterViewState, which relays each call and
 * replays it.
 */
public interface TimeslotsFilterView extends MvpView {

    void showGeoPoints(List geoPoints);

    void showApplyButtonTitle(String title);

    void showIntervalPicker(LocalTime from, LocalTime to);

    void focusMapOnArea(VisibleArea visibleArea);

    void focusMapOnPoints(List points);

    void showFilterBoxes(List filterBoxes);

    void showSelectedInterval(String selectedInterval);
}
