/*
 * Declares the Moxy view contract for the timeslot details screen. It covers map points, a
 * progress overlay that blocks input, a combined list-and-footer update, the booking confirmation
 * and rules dialogs, and the cancellation results.
 */
package com.zenberel.delivery.ui.timeslots.details

import moxy.MvpView
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.ListItem

interface TimeslotDetailsView : MvpView {

    /**
     * Payload for update: the list rows, the footer buttons and the footer caption.
     */
    class ActionDialogData(
        val items: List<ListItem>,
        val buttons: List<FooterButton>,
        val caption: CharSequence?
    )

    fun showRegionCenter(point: GeoPoint)

    /**
     * True shows the progress and false hides it.
     */
    fun showBlockingProgress(visible: Boolean)

    fun showStartPoint(point: GeoPoint)

    /**
     * Rows, footer buttons and caption arrive together in one ActionDialogData, so each call
     * carries the whole screen content.
     */
    fun update(state: ActionDialogData)

    fun openBookingConfirmationDialog(
            headline: CharSequence,
            body: CharSequence,
            positiveLabel: CharSequence,
            negativeLabel: CharSequence
    )

    fun openBookingConfirmationRules(
            headline: CharSequence,
            body: CharSequence,
            positiveLabel: CharSequence,
            negativeLabel: CharSequence
    )

    fun showBookingConfirmationError(message: CharSequence)

    fun showContractCancellationErrorMessage()

    fun showCancellationConfirmationDialog(message: CharSequence, timeoutId: Long)

    fun showContractCancelledMessage()

}
