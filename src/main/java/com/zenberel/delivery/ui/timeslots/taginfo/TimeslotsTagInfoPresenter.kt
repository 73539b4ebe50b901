/*
 * Builds the tag descriptions for one day when the first view attaches, and closes the screen
 * through the router when asked. It gathers the tag codes of all slots in that day's state and
 * resolves them through the time slot manager. It then sends either tag items or a single message
 * item to the view.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import items.TagInfoItem
import org.joda.time.LocalDate
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class TimeslotsTagInfoPresenter(
    private val date: LocalDate,
    private val provider: TimeSlotManager,
    private val strings: Strings,
    private val router: Router,
    private val timeSlotListProvider: TimeSlotListProvider
) : BaseMoxyPresenter<TimeslotsTagInfoView>() {

    fun onCloseClicked() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        viewState.showButtonTitle(strings.getString(StringResourceIds.tag_info_button_title))

        // Codes repeated across slots are kept once: slots with [A, B] and [B, C] give [A, B, C].
        val codes = timeSlotListProvider
            .getState(date)
            .list
            .slots
            .map { it.codes }
            .flatten()
            .distinct()

        // Only tags with a description are listed; an empty result shows a message instead.
        val items: List<Any> = provider.filterTimeSlots(codes)
            .filter { it.description != null }
            .takeIf { it.isNotEmpty() }
            ?.map {
                TagInfoItem(
                    it.name,
                    it.color,
                    it.description ?: strings.getString(StringResourceIds.tag_info_no_description)
                )
            }
            ?: listOf(
                MessageItem(strings.getString(StringResourceIds.tag_info_empty))
            )

        viewState.showItems(items)
    }
}
