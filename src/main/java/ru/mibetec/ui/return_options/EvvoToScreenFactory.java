/*
 * Builds Cicerone navigation screens for choosing an address, a date range and a file, and each
 * screen reports its result through a Kotlin callback.
 */
package ru.mibetec.ui.return_options;

import com.github.terrakok.cicerone.Screen;

import java.io.File;
import java.util.Date;

import ru.mibetec.base.utils.GeoLocation;
import ru.mibetec.model.shared.AddressSelectionMode;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface EvvoToScreenFactory {
    /**
     * The callback gets a String and a GeoLocation and returns Unit, so a Kotlin lambda fits it
     * directly.
     */
    Screen createAddressScreen(String title, String hint, AddressSelectionMode addressSelectionMode, String address, Function2<? super String, ? super GeoLocation, Unit> callback);

    Screen createDateRangeScreen(Date startDate, Date endDate, Function2<? super Date, ? super Date, Unit> callback);

    Screen createOrderScreen(Function1<? super File, Unit> callback);
}
