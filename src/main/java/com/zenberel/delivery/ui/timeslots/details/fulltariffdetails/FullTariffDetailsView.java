/*
 * Contract through which a presenter hands a raw, untyped List of items to display.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails;

import java.util.List;

public interface FullTariffDetailsView {

    void showItems(List items);
}
