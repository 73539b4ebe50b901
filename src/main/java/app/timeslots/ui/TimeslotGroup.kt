/*
 * Groups slot labels under one caption; each label yields text, either given directly or read from
 * a tag.
 */
package app.timeslots.ui

import com.zenberel.delivery.model.timeslots.local.Tag

class TimeslotGroup(
    val caption: String,
    val types: List<SlotLabel>
) {
    sealed class SlotLabel() {
        abstract val text: String
        data class Tagged(val tag: Tag) : SlotLabel() {
            /**
             * Read from the tag's name on every access.
             */
            override val text: String
                get() = tag.name
        }

        data class Interval(override val text: String) : SlotLabel()
        data class GeoKeyPoints(override val text: String) : SlotLabel()
    }
}
