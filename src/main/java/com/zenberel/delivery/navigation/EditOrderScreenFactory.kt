/*
 * Builds the screens the order editing flow opens: a date-time interval picker and an address
 * selection screen. Each method hands its arguments and callback straight to the screen
 * constructor, so results reach the caller only through the callback it supplied.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreen
import ru.mibetec.ui.edit_order.EditOrderFactory
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerScreen
import java.util.Date

class EditOrderScreenFactory : EditOrderFactory {

    /**
     * Either initial date may be null, and the callback likewise receives a nullable start and end
     * date.
     */
    override fun createDatePicker(
        initialStartDate: Date?,
        initialEndDate: Date?,
        callback: (Date?, Date?) -> Unit
    ): DateTimeIntervalPickerScreen =
        DateTimeIntervalPickerScreen(initialStartDate, initialEndDate, callback)

    override fun createAddressSelection(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: (String, GeoLocation?) -> Unit
    ): Screen = SimpleSelectAddressScreen(
        title,
        emptyQueryHint,
        initialSelectionMode,
        initialAddress,
        onAddressSelected
    )
}
