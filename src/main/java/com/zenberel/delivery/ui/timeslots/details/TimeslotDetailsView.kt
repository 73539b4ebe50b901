package com.zenberel.delivery.ui.timeslots.details

import moxy.MvpView
import ru.mibetec.base.model.location.GeoPoint

interface TimeslotDetailsView : MvpView {

    /**
     * Payload for showSlots. Items and buttons are untyped lists, so the presenter and the view
     * must agree on their element types.
     */
    class ActionDialogData(
        val items: List<*>,
        val buttons: List<*>,
        val text: CharSequence?
    )

    fun showMapCenter(point: GeoPoint)

    fun showProgress(show: Boolean)

    fun showMarker(point: GeoPoint)

    fun showSlots(popupData: ActionDialogData)

    /**
     * Any of these strings may be null.
     */
    fun showBookingConfirmationDialog(
            title: CharSequence?,
            message: CharSequence?,
            confirm: CharSequence?,
            cancel: CharSequence?
    )

    fun showBookingRulesDialog(
            title: CharSequence?,
            message: CharSequence?,
            ok: CharSequence?,
            more: CharSequence?
    )

    fun showMessageDialog(message: CharSequence?)

    fun showErrorDialog()

    fun showCancelBookingDialog(message: CharSequence?, timeSlotId: Long)

    fun showContractCancelledDialog()

}
