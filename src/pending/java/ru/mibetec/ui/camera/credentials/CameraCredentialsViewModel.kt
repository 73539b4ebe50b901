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
     * Hints and button text are resolved once, at construction. Both input fields start empty.
     */
    private val state = CameraCredentialsViewState(
        title = title,
        fullNameHint = strings.getString(CameraStringIds.credentialsFullNameHint),
        fullNameText = "",
        positionHint = strings.getString(CameraStringIds.credentialsPositionHint),
        positionText = "",
        okButtonText = strings.getString(CameraStringIds.credentialsOkButton)
    )

    override fun initialState(): CameraCredentialsViewState = state

    fun fullNameChange(fullName: String) =
        setState(currentState().copy(fullNameText = fullName))

    fun positionChange(position: String) =
        setState(currentState().copy(positionText = position))

    /**
     * Back is handled as skipping credentials entry, and the coordinator decides what happens
     * next.
     */
    fun backClick() = coordinator.onSkip()

    fun okClick() = with(currentState()) {
        // Whitespace-only input passes this check. If either field is empty, an error snackbar is
        // shown and the coordinator is not called.
        if (fullNameText.isNotEmpty() && positionText.isNotEmpty()) {
            coordinator.showCredentials(fullName = fullNameText, position = positionText)
        } else {
            sendEffect(
                Effect.ShowSnackbar(
                    message = strings.getString(CameraStringIds.credentialsEmptyFieldsError),
                    style = SnackbarPlus.Style.ERROR
                )
            )
        }
    }

    sealed interface Effect {
        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : Effect
    }
}
