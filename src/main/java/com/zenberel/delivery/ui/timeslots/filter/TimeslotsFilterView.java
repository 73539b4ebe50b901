/*
 * Moxy view contract for the timeslot filter: the presenter drives map content and focus, filter
 * tag items and interval selection through it, passing interval bounds as LocalTime but the chosen
 * interval and button label as ready text.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.zenberel.delivery.ui.timeslots.filter.items.TimeslotTagItem;

import java.util.List;

import moxy.MvpView;

import org.joda.time.LocalTime;

import ru.mibetec.model.geokeypoint.local.GeoKeyPoint;

import ru.mibetec.base.model.location.VisibleArea;

public interface TimeslotsFilterView extends MvpView {

    void showGeoPoints(List<GeoKeyPoint> geoPoints);

    void showApplyButtonTitle(String title);

    void showIntervalPicker(LocalTime from, LocalTime to);

    void focusMapOnArea(VisibleArea visibleArea);

    void focusMapOnPoints(List<GeoKeyPoint> points);

    void showFilterBoxes(List<TimeslotTagItem> filterBoxes);

    void showSelectedInterval(String selectedInterval);
}
