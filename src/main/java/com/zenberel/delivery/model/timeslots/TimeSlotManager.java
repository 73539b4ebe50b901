/*
 * Declares the time-slot operations. bookTimeSlot and confirmBooking take a ContractId, and
 * rescheduleBooking takes an id with the current and new Place; all three return Completable
 * actions. Loads of a single slot or of places by id return Single, and observeTimeSlots streams
 * TimeslotFilter values as a Flowable. The selected slot is plain state, read by getSelectedSlot
 * and written by setSelectedSlot, beside clear, reset and refresh, which return nothing.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.local.Place;
import com.zenberel.delivery.model.timeslots.local.PlaceType;
import com.zenberel.delivery.model.timeslots.local.PlacesLoadResult;
import com.zenberel.delivery.model.timeslots.local.Tag;
import com.zenberel.delivery.model.timeslots.local.Timeslot;
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter;
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import ru.mibetec.base.utils.StringValue;

import contracts.ContractId;

public interface TimeSlotManager {
    Completable bookTimeSlot(ContractId contractId, TimeSlotBooking timeSlotBooking);

    Completable confirmBooking(ContractId contractId);

    void clear();

    List<Tag> filterTimeSlots(List<String> list);

    TimeslotFilter getCurrentSlotInfo();

    StringValue getErrorMessage(CancellationConfirmationMessageSpec cancellationConfirmationMessageSpec);

    TimeslotFilter getSelectedSlot();

    boolean hasTimeSlots();

    Single<Timeslot> loadTimeSlot(long id);

    Single<PlacesLoadResult> loadTimeSlots(long id, PlaceType placeType);

    Flowable<TimeslotFilter> observeTimeSlots();

    void refresh();

    void reset();

    Completable rescheduleBooking(long id, Place currentPlace, Place newPlace);

    void setSelectedSlot(TimeslotFilter timeslotFilter);
}
