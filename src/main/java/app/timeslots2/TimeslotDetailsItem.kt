package app.timeslots2

import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Empty is the default status; Detailed adds a status icon, a text and its colour.
 */
class TimeslotDetailsItem(
    val status: Status = Status.Empty,
    val arg: TimeslotDetailsArg,
    val title: String?,
    val interval: String,
    val transportType: Timeslot.TransportType,
    val label: String?,
    val tags: List<Tag>
) : ListItem() {


    sealed class Status {
        object Empty : Status()
        class Detailed(
            val imageId: Int,
            val title: String,
            val textColorId: Int
        ) : Status()
    }
}
