/*
 * Builds the helper screens used by the return options flow: a camera screen for proof photos, a
 * date-time interval picker and an address picker. Each receives the callback passed in.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.camera.wrapper.CameraWrapperScreen
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreen
import ru.mibetec.ui.camera.PhotoType
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerScreen
import kotlin.Function1
import kotlin.Function2
import java.io.File
import java.util.Date
import ru.mibetec.base.utils.GeoLocation

class EvvoToScreenFactory:
    ru.mibetec.ui.return_options.EvvoToScreenFactory {
    /**
     * The photo type is fixed to FAIL_DELIVERY_PROOF, and onPhotoSelected is handed to the wrapper
     * along with it.
     */
    override fun createOrderScreen(onPhotoSelected: Function1<File, Unit>): CameraWrapperScreen =
        CameraWrapperScreen(PhotoType.FAIL_DELIVERY_PROOF, onPhotoSelected)

    /**
     * Both bounds may be null, while the callback's second Date parameter is declared non-null.
     */
    override fun createDateRangeScreen(
        fromDate: Date?,
        toDate: Date?,
        callback: Function2<Date?, Date, Unit>
    ): DateTimeIntervalPickerScreen =
        DateTimeIntervalPickerScreen(fromDate, toDate, callback)

    override fun createAddressScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String,
        onAddressSelected: Function2<String, GeoLocation?, Unit>
    ): SimpleSelectAddressScreen = SimpleSelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress, onAddressSelected)
}
