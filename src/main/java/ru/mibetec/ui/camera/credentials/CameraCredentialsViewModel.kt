/*
 * Holds the credentials form state and reports results to the coordinator that the presentation
 * module found. Text edits replace one field through copy, and back calls onSkip. OK either hands
 * both texts to coordinator.showCredentials or emits an error snackbar effect.
 */
package ru.mibetec.ui.camera.credentials

import com.talledor.base.mvvm.ViewModel

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.ui.camera.CameraStringIds

class CameraCredentialsViewModel(
    private val coordinator: CameraCredentialsView,
    private val title: String?,
    private val strings: Strings
) : ViewModel<CameraCredentialsViewState, CameraCredentialsViewModel.Effect>() {
    /**
     * Hints and button text are resolved once at construction, and both input fields start empty.
     */
    private val initialState = CameraCredentialsViewState(
        title = title,
        fullNameHint = strings.getString(CameraStringIds.credentialsFullNameHint),
        fullNameText = "",
        positionHint = strings.getString(CameraStringIds.credentialsPositionHint),
        positionText = "",
        buttonText = strings.getString(CameraStringIds.credentialsOkButton)
    )

    override fun createInitialState(): CameraCredentialsViewState = initialState

    fun fullNameChange(fullName: String) =
        setState(state.copy(fullNameText = fullName))

    fun positionChange(position: String) =
        setState(state.copy(positionText = position))

    fun backClick() = coordinator.onSkip()

    fun okClick() = with(state) {
        // Only empty strings fail the check, so whitespace counts as filled. For example, " " with
        // "Dev" is accepted.
        if (fullNameText.isNotEmpty() && positionText.isNotEmpty()) {
            coordinator.showCredentials(fullNameText, positionText)
        } else {
            sendEffect(
                Effect.ShowSnackbar(
                    message = strings.getString(CameraStringIds.credentialsEmptyFieldsError),
                    style = SnackbarPlus.Style.ERROR
                )
            )
        }
    }

    /**
     * One-shot events consumed by the fragment's handleEffect, which are not kept in the view
     * state.
     */
    sealed interface Effect {
        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : Effect
    }
}
