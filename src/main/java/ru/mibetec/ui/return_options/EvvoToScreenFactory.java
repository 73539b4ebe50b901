package ru.mibetec.ui.return_options;

import com.github.terrakok.cicerone.Screen;

import java.util.Date;

import ru.mibetec.model.shared.AddressSelectionMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds the screens this flow opens; each screen is handed the callback passed in.
 */
public interface EvvoToScreenFactory {
    Screen createAddressScreen(String title, String hint, AddressSelectionMode addressSelectionMode, String address, Function2 callback);

    Screen createDateRangeScreen(Date startDate, Date endDate, Function2 callback);

    Screen createOrderScreen(Function1 callback);
}
