/*
 * Declares the calls a presenter makes on the card check-in screen, plus the button model and the
 * user actions it renders.
 */
package com.zenberel.delivery.ui.checkin.card

import org.json.JSONObject

interface CardCheckInView {

    fun showProgress()

    fun hideProgress()

    fun showAlert(message: String)

    fun showContent(
        icon: Int,
        title: String,
        body: String,
        buttons: List<Button>
    )

    fun startPayment(payload: JSONObject)

    fun closeScreen()

    /**
     * Equality compares text and action, so two buttons with the same label and action are equal;
     * hashCode combines the same two fields to stay consistent.
     */
    class Button(val text: String, val action: Action) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Button) return false

            if (text != o.text) return false
            return action == o.action
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "Button(text=$text, action=$action)"
        }
    }

    /**
     * Действия пользователя.
     */
    enum class Action {
        /**
         * The fragment passes the tapped button's Action to presenter.onActionClicked.
         */
        CANCEL,
        REPEAT,
        PAY_VIA_LINK,
        PAY_VIA_CASH
    }
}
