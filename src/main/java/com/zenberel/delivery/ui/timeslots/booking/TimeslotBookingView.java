/*
 * Lists the screen operations a booking presenter can drive: titles, the slot's date and time,
 * loading and choosing start and finish places, and booking progress, error and success.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import com.zenberel.delivery.model.timeslots.local.Place;
import com.zenberel.delivery.model.timeslots.local.PlaceType;

import java.util.List;

import moxy.MvpView;

public interface TimeslotBookingView extends MvpView {
    void setScreenTitle(String title);

    void setPlacesSelectionTitle(String title);

    void displayTimeslotDate(String date);

    void displayTimeslotTime(String time);

    void displayPlacesLoading();

    void displayPlacesLoadingError();

    void displayPlacesSelectionInterface();

    void displayStartPlace(Place place);

    void displayFinishPlace(Place place);

    void hideFinishPlace();

    /**
     * Takes a raw List, so the element type is not fixed by this interface.
     */
    void displayAvailablePlaces(List places);

    void displayPlaceSelection(PlaceType placeType);

    void hidePlaceSelection();

    void displayBookingLoading();

    void hideBookingLoading();

    void displayBookingError(String message);

    void displayBookingSuccess(String title, String message);
}
