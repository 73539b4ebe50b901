/*
 * Holds the display values of an order's general details block, an optional video button and an
 * optional GeneralDetailsDiff for marking changed fields.
 */
package app.order.diff

import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.base.ui.adapter.ListItem

data class GeneralDetailsViewItem(val header: String,
                             val matter: CharSequence?,
                             val matterNote: CharSequence?,
                             val note: CharSequence?,
                             val carRequirementsNote: String?,
                             val liftingRequirementsNote: String?,
                             val totalWeightLabel: String?,
                             val youTubeButton: YouTubeButton?,
                             val diff: GeneralDetailsDiff?
) : ListItem() {
    /**
     * Also used by CodViewItem for its own video button; name carries a CardCheckInEvents.Name
     * next to the caption, text and url.
     */
    data class YouTubeButton(
        val caption: String, val text: String, val url: String,
        val name: CardCheckInEvents.Name
    )
}
