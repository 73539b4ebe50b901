package app.timeslots2

import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Empty is the default status; Detailed adds a start hour, a name and a capacity.
 */
class TimeslotDetailsItem(
    val status: Status = Status.Empty,
    val arg: TimeslotDetailsArg,
    val title: String?,
    val interval: String,
    val transportType: Timeslot.TransportType,
    val label: String?,
    val tags: List<*>
) : ListItem() {


    sealed class Status {
        object Empty : Status()
        class Detailed(
            val startHour: Int,
            val name: String,
            val capacity: Int
        ) : Status()
    }
}
