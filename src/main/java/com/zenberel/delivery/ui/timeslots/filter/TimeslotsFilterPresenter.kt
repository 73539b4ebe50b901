/*
 * Presenter for one day's timeslot filter screen. It keeps a working TimeslotFilter, seeded from
 * the manager's selected slot, which tag toggles, the time range picker and map area changes edit.
 * The edits are written back only by applyFilter. Each reassignment of filter redraws the apply
 * button title, the tag boxes and the range title through its observable delegate. Callers refresh
 * the key point list themselves after tag or time edits and on reset. Map area changes pass
 * through currentVisibleArea, whose observer rewrites the filter's area.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.filter.items.TimeslotTagItem
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsFiltersOpened
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider

class TimeslotsFilterPresenter(
    private val date: LocalDate,
    private val formatter: DateFormatter,
    private val provider: TimeSlotManager,
    private val strings: Strings,
    private val timeSlotListProvider: TimeSlotListProvider,
    private val screenFactory: TimeslotsDayFlowFactory,
    private val router: Router,
    private val geoKeyPointProvider: GeoKeyPointProvider
) : BaseMoxyPresenter<TimeslotsFilterView>() {

    /**
     * The callback runs on every assignment, even when the value is unchanged, but not for the
     * initial value. That is why onViewAttached pushes the same updates. It does not refresh the
     * key point list.
     */
    private var filter: TimeslotFilter by Delegates.observable(provider.getSelectedSlot()) { _, _, _ ->
        updateRefreshButtonTitle()
        updateTags()
        updateTimeRangeTitle()
    }

    /**
     * Assigning null does nothing. A non-null area is turned into a filter change, which in turn
     * reassigns filter.
     */
    private var currentVisibleArea: VisibleArea? by Delegates.observable(null as VisibleArea?) { _, _, value ->
        value?.let { filterKeyPointsByArea(it) }
    }

    /**
     * Read once at construction and used for map focus, the area check and the shown key points,
     * while updateRefreshButtonTitle queries the provider afresh.
     */
    private var keyPoints = geoKeyPointProvider.getGeoKeyPoints()

    /**
     * Makes map focusing happen once, on the first attach, until resetFilter re-arms it.
     */
    private var initialStatePending: Boolean = true

    /**
     * Pushes the whole state again on every attach, so a recreated view is filled in; the map is
     * focused only while initialStatePending is set.
     */
    override fun onViewAttached(view: TimeslotsFilterView) {
        super.onViewAttached(view)
        updateTags()
        updateAreaOrKeyPoints()
        updateRefreshButtonTitle()
        updateTimeRangeTitle()
        updateKeyPointList()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        Analytics.trackEvent(TimeSlotsFiltersOpened.INSTANCE)
    }

    /**
     * A tag shows as selected when its code appears in the working filter's tags.
     */
    private fun toTagItem(tag: Tag): TimeslotTagItem =
        TimeslotTagItem(tag, filter.tags.any { it == tag.code })

    /**
     * Clears the stored selection, then rereads it; that assignment redraws the title, tags and
     * range, and re-arming the flag refocuses the map.
     */
    fun resetFilter() {
        provider.clear()
        filter = provider.getSelectedSlot()
        initialStatePending = true
        updateAreaOrKeyPoints()

        updateKeyPointList()
    }

    fun openKeyPointPicker() {
        router.navigateTo(screenFactory.create(date))
    }

    fun onAreaChanged(area: VisibleArea) {
        currentVisibleArea = area
    }

    /**
     * The only place the working filter is stored; leaving the screen any other way drops the
     * edits.
     */
    fun applyFilter() {
        provider.setSelectedSlot(filter)
        router.exit()
    }

    fun showTimeRangePicker() {
        // With no interval, both pickers start at midnight, which is index 0 in the picker.
        val interval = filter.interval ?: TimeslotFilter.Interval(
            LocalTime.MIDNIGHT,
            LocalTime.MIDNIGHT
        )
        viewState.showIntervalPicker(interval.since, interval.until)
    }

    fun onTagToggled(tag: Tag, isSelected: Boolean) {
        // Adds or removes this tag's code; the new filter then triggers the observable updates.
        val newTags = if (isSelected) {
            filter.tags + tag.code
        } else {
            filter.tags - tag.code
        }

        filter = filter.copy(tags = newTags)
        updateKeyPointList()
    }

    fun setTimeRange(since: LocalTime, until: LocalTime) {
        filter = filter.copy(interval = TimeslotFilter.Interval(since, until))
        updateKeyPointList()
    }

    /**
     * Collects the ids of the loaded key points inside the area to decide whether the area
     * restricts anything.
     */
    private fun filterKeyPointsByArea(area: VisibleArea) {
        val allKeyPointIds = keyPoints
            .filter { it.point in area }
            .map { it.id }
            .toSet()

        // An area that covers every key point does not restrict the filter
        val result = filter.copy(
            area = when {
                // Example: 10 key points, all 10 inside gives null; 7 inside keeps the area. With
                // no key points, 0 equals 0, so the area is dropped.
                allKeyPointIds.size == keyPoints.size -> {
                    null
                }
                else -> {
                    area
                }
            }
        )
        filter = result
    }

    private fun updateRefreshButtonTitle() {
        // Key points accepted by the filter's own location check form the allowed set for
        // counting.
        val areaKeyPoints = geoKeyPointProvider.getGeoKeyPoints()
            .filter { filter.containsPoint(it) }
            .map { it.id }

        // A key point shared by several matching timeslots is counted once.
        val keyPointsWithSlots = timeSlotListProvider.getState(date).list.slots
            .filter { filter.matches(it) }
            .map { timeslot ->
                val keyPoints = timeslot.geoKeyPointIds.filter(areaKeyPoints::contains)
                keyPoints
            }
            .flatten()
            .distinct()

        // Example: matching slots with points [1,2] and [2,3], where only 1 and 2 are allowed,
        // give [1,2], a count of 2 for the quantity string.
        val title = if (keyPointsWithSlots.isEmpty()) {
            strings.getString(StringResourceIds.timeslotsFilterApplyEmpty)
        } else {
            val addresses = strings.getQuantityString(
                keyPointsWithSlots.size,
                StringResourceIds.keyPointsCountOne,
                StringResourceIds.keyPointsCountFew,
                StringResourceIds.keyPointsCountMany
            )
            strings.formatString(StringResourceIds.timeslotsFilterApplyCount, addresses)
        }
        viewState.showApplyButtonTitle(title)
    }

    private fun updateTags() {
        // Tags come from the codes of all of the day's slots, not only those that match, so
        // deselected tags stay visible.
        val timeslots = timeSlotListProvider.getState(date).list.slots

        val codes = timeslots
            .map { it.codes }
            .flatten()
            .distinct()

        val tags = provider.filterTimeSlots(codes)

        viewState.showFilterBoxes(tags.map { toTagItem(it) })
    }

    private fun updateAreaOrKeyPoints() {
        if (!initialStatePending) return
        initialStatePending = false

        // Without an area the map fits every loaded key point; otherwise it shows the saved area.
        when (val area = filter.area) {
            null -> {
                viewState.focusMapOnPoints(keyPoints)
            }
            else -> {
                viewState.focusMapOnArea(area)
            }
        }
    }

    private fun updateTimeRangeTitle() {
        val title = when (filter.interval) {
            null -> defaultTimeRangeText()
            else -> {
                val start = formatter.formatShortTime(filter.interval!!.since)
                val end = formatter.formatShortTime(filter.interval!!.until)
                "$start – $end"
            }
        }

        viewState.showSelectedInterval(title)
    }

    private fun defaultTimeRangeText(): String {
        val start = formatter.formatShortTime(LocalTime(0, 0))
        val end = formatter.formatShortTime(LocalTime(23, 59))
        return "$start - $end"
    }

    /**
     * Shows the loaded key points that at least one matching slot references and that the filter's
     * location check accepts.
     */
    private fun updateKeyPointList() {
        val timeslots = timeSlotListProvider.getState(date).list.slots
        val ids = timeslots
            .filter { filter.matches(it) }
            .map { it.geoKeyPointIds }
            .flatten()
            .distinct()

        val groups = keyPoints
            .filter { it.id in ids && filter.containsPoint(it) }
        viewState.showGeoPoints(groups)
    }
}
