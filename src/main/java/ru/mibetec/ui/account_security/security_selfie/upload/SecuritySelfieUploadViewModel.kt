/*
 * Drives the security selfie upload screen by building its text state from string resources and
 * running the upload. The provider's idle check, read once at construction, picks one of two
 * layouts: a normal description, or a failed-check warning with a different submit title. On
 * submit, the coordinator supplies a photo Uri. The button switches to Uploading while the
 * provider uploads it, then returns to Ready. A failed upload sends a snackbar event. Back and
 * cancel go to the router and the coordinator.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import android.net.Uri
import androidx.core.net.toFile
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.mvvm.ViewModel
import ru.mibetec.base.model.network.error.toApiError
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import resources.SecuritySelfieStrings
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadViewState.CheckFailedWarning
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadViewState.SubmitButtonState

class SecuritySelfieUploadViewModel(
    private val accountSecurityProvider: AccountSecurityProvider,
    private val coordinator: SecuritySelfieUploadView,
    private val router: Router,
    private val strings: Strings
) : ViewModel<SecuritySelfieUploadViewState, SecuritySelfieUploadViewModel.SecuritySelfieUploadEvent>() {

    /**
     * Read only once, so the layout stays fixed for this view model's lifetime even if the
     * provider's idle status changes later.
     */
    private val logoutAvailable = accountSecurityProvider.isIdle()

    /**
     * While uploading, the button carries no title. When ready, its title depends on
     * logoutAvailable, the same flag that chooses the warning and description.
     */
    private fun buildButtonState(uploading: Boolean): SubmitButtonState {
        return if (uploading) {
            SubmitButtonState.Uploading
        } else {
            val titleRes = if (logoutAvailable) {
                SecuritySelfieStrings.submitButtonTitle
            } else {
                SecuritySelfieStrings.submitButtonTitleAfterFailedCheck
            }
            val title = strings.getString(titleRes)
            SubmitButtonState.Ready(title = title)
        }
    }

    /**
     * Warning and description are mutually exclusive: an idle provider gives description set and
     * warning null, otherwise warning set and description null.
     */
    override fun createInitialState(): SecuritySelfieUploadViewState {
        return SecuritySelfieUploadViewState(
            title = strings.getString(SecuritySelfieStrings.title),
            logoutButtonTitle = strings.getString(SecuritySelfieStrings.logoutButtonTitle),
            checkFailedWarning = if (logoutAvailable) null else CheckFailedWarning(
                title = strings.getString(SecuritySelfieStrings.checkFailedWarningTitle),
                description = strings.getString(SecuritySelfieStrings.checkFailedWarningDescription)
            ),
            description = if (logoutAvailable) strings.getString(SecuritySelfieStrings.description) else null,
            note = strings.getString(SecuritySelfieStrings.note),
            submitButtonState = buildButtonState(uploading = false)
        )
    }

    fun openLink(link: String) {
        coordinator.showMessage(link)
    }

    fun goBack() {
        router.exit()
    }

    fun onCancelClicked() {
        coordinator.close()
    }

    fun onSubmitButtonClicked() {
        // The callback may run later, after the coordinator has a photo, so the upload coroutine
        // starts only then.
        coordinator.showPhoto { file: Uri ->
            launch {
                setState(state.copy(submitButtonState = buildButtonState(uploading = true)))
                // The Uri must use the file scheme for toFile to turn it into a File.
                accountSecurityProvider.uploadSelfie(file.toFile())
                    .deferSafe(this@SecuritySelfieUploadViewModel)
                    .await()
                    .error?.let { error ->
                        val message = if (error.toApiError()?.isNetworkError == true) {
                            strings.getString(SecuritySelfieStrings.networkErrorMessage)
                        } else {
                            strings.getString(SecuritySelfieStrings.uploadErrorMessage)
                        }
                        sendEffect(
                            SecuritySelfieUploadEvent.ShowSnackbar(
                                message = message,
                                style = SnackbarPlus.Style.ERROR
                            )
                        )
                    }
                // Runs after both success and failure, and copies the current state so any change
                // made during the upload is kept.
                setState(state.copy(submitButtonState = buildButtonState(uploading = false)))
            }
        }
    }

    /**
     * One-shot effects sent through sendEffect rather than stored in the view state.
     */
    interface SecuritySelfieUploadEvent {
        data class ShowSnackbar(
            val message: String,
            val style: SnackbarPlus.Style
        ) : SecuritySelfieUploadEvent
    }
}
