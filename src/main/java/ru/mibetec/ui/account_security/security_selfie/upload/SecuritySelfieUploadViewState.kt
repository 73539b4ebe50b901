/*
 * Holds the fully resolved texts the upload screen shows. Optional parts are null when the view
 * model leaves them out.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

data class SecuritySelfieUploadViewState(
    val title: String,
    val logoutButtonTitle: String,
    val checkFailedWarning: CheckFailedWarning?,
    val description: String?,
    val note: String,
    val submitButtonState: SubmitButtonState
) {
    /**
     * Uploading has no title, so the button text exists only in Ready.
     */
    sealed interface SubmitButtonState {
        object Uploading : SubmitButtonState
        data class Ready(val title: String) : SubmitButtonState
    }

    data class CheckFailedWarning(val title: String, val description: String)
}
