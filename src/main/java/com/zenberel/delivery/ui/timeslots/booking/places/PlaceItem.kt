/*
 * Wraps a Place as a list item; data-class equality compares the wrapped place.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import com.zenberel.delivery.model.timeslots.local.Place
import ru.mibetec.base.ui.adapter.ListItem

data class PlaceItem(val place: Place): ListItem()
