/*
 * Builds navigation Screens for a date picker and an address selection. Each takes a Kotlin
 * Function2 callback, typed to two Dates or to a String and a GeoLocation, that returns Unit.
 */
package ru.mibetec.ui.edit_order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Date;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.base.utils.GeoLocation;
import ru.mibetec.model.shared.AddressSelectionMode;

public interface EditOrderFactory {
  Screen createDatePicker(Date date, Date startDate, Function2<Date, Date, Unit> latLng);

  Screen createAddressSelection(String addressText, String title, AddressSelectionMode mode, String doorsAndYards, Function2<String, GeoLocation, Unit> latLng);
}
