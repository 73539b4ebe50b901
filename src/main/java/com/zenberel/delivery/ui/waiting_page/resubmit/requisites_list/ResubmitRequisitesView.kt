/*
 * Declares the screen operations that the presenter calls through its view state. Its three button
 * states are chosen in updateSubmitButton, where PROGRESS takes precedence over ENABLED.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import moxy.MvpView

interface ResubmitRequisitesView : MvpView {
    fun setProgressVisible(visible: Boolean)
    fun setFormEnabled(visible: Boolean)
    fun showRequisites(requisites: List<Requisite>)
    fun setSubmitButtonState(state: SubmitButtonState)
    fun showStatusMessage(text: CharSequence)
    fun showError(text: String)
    fun showSubmitSuccess()

    enum class SubmitButtonState {
        DISABLED, ENABLED, PROGRESS
    }
}
