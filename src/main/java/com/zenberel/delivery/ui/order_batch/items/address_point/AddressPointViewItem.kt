/*
 * Holds the display data for one address row and maps an AddressPoint into it. The shown number,
 * the badge color, the address text and the dimmed flag are all fixed in the secondary
 * constructor, which uses the companion helpers for color and text.
 */
package com.zenberel.delivery.ui.order_batch.items.address_point

import android.graphics.Color
import androidx.annotation.ColorInt
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order_batch.local.AddressPoint

data class AddressPointViewItem(
    val visibleIndex: Int,
    @ColorInt val color: Int,
    val address: CharSequence,
    val isDimmed: Boolean
) : ListItem() {

    /**
     * The caller passes a zero-based position, so index 0 is shown as "1".
     */
    constructor(index: Int, addressPoint: AddressPoint) : this(
        visibleIndex = index + 1,
        color = colorOf(addressPoint),
        address = textOf(addressPoint),
        isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED
    )

    companion object {

        // Subway station color when known, black otherwise
        @ColorInt
        private fun colorOf(addressPoint: AddressPoint): Int {

            var color = Color.BLACK

            // All three checks must pass, a SUBWAY type, a non-blank station name and a non-null
            // color; any one failing leaves black.
            if (addressPoint.trainStationType == Point.TrainStationType.SUBWAY) {

                val subwayStationName = addressPoint.subwayStationName

                if (!subwayStationName.isNullOrBlank()) {

                    val subwayStationColor = addressPoint.subwayStationColor

                    if (subwayStationColor != null) {
                        color = subwayStationColor
                    }
                }
            }

            return color
        }

        private fun textOf(addressPoint: AddressPoint): CharSequence {

            val text = StringBuilder()

            val subwayStationName = addressPoint.subwayStationName

            // Unlike colorOf, the type is not checked here, so a non-subway point with a station
            // name still gets the prefix; with name "Central" and address "Main St 5" the text is
            // "Central, Main St 5".
            if (!subwayStationName.isNullOrBlank()) {
                text.append(addressPoint.subwayStationName)
                text.append(", ")
            }

            text.append(addressPoint.address)

            return text.toString()
        }
    }
}
