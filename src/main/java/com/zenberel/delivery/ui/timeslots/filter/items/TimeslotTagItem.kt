package com.zenberel.delivery.ui.timeslots.filter.items

import com.zenberel.delivery.model.timeslots.local.Tag

/**
 * A tag offered in the timeslot filter, with whether the filter holds it.
 */
data class TimeslotTagItem(val tag: Tag, val isChecked: Boolean)
