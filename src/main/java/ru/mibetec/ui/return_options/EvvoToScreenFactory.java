package ru.mibetec.ui.return_options;

import a5.n_2;

import java.util.Date;

import ru.mibetec.model.shared.AddressSelectionMode;

import wi.l_2;
import wi.p_2;

/**
 * Builds the screens this flow opens; each screen is handed the callback passed in.
 */
public interface EvvoToScreenFactory {
    n_2 createAddressScreen(String title, String hint, AddressSelectionMode addressSelectionMode, String address, p_2 callback);

    n_2 createDateRangeScreen(Date startDate, Date endDate, p_2 callback);

    n_2 createOrderScreen(l_2 callback);
}
