/*
 * Turns each selfie screen message into the next SelfieModelState and a list of effects, where the
 * Command effects are the executor's. The upload state goes from Idle to Uploading when a photo is
 * taken, and back to Idle on cancel, hidden progress, failure or success. The generic entry point
 * casts its inputs and turns the effect list into a set.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.ui.profile.selfie.store.SelfieModelState.FileUploadingState
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Command
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Effect
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Msg

/**
 * The selfie screen's state changes; [reduce] picks the one for each message.
 */
abstract class SelfieReducer : Reducer {

    abstract fun reduce(msg: Msg, state: SelfieModelState): Pair<SelfieModelState, List<Effect>>

    override fun reduce(message: Any, currentState: Any): Pair<Any, Set<Any>> =
        reduce(message as Msg, currentState as SelfieModelState).let { (state, effects) -> state to effects.toSet() }

    /**
     * Only the courier model changes; an upload in progress keeps its state.
     */
    fun onLoad(msg: Msg.Load, state: SelfieModelState) = state.copy(model = msg.courier) to emptyList<Effect>()

    fun onReset(msg: Msg.Reset, state: SelfieModelState) = state to listOf<Effect>(Effect.OpenPhotoPicker)

    fun onCancel(msg: Msg.Cancel, state: SelfieModelState) =
        state.copy(fileUploadingState = FileUploadingState.Idle) to emptyList<Effect>()

    /** A photo taken while another one uploads is dropped. */
    fun onPhotoTaken(msg: Msg.PhotoTaken, state: SelfieModelState) =
        if (state.fileUploadingState is FileUploadingState.Uploading) {
            state to emptyList()
        } else {
            // The upload starts by emitting UploadFile for the same file that the Uploading state
            // now holds.
            state.copy(fileUploadingState = FileUploadingState.Uploading(msg.file)) to listOf<Effect>(Command.UploadFile(msg.file))
        }

    fun onShowProgress(msg: Msg.ShowProgress, state: SelfieModelState) =
        when (val uploading = state.fileUploadingState) {
            is FileUploadingState.Uploading -> state.copy(fileUploadingState = uploading.copy(isProgressVisible = true))
            // ShowProgress after the upload has ended leaves Idle as it is, so a late message
            // cannot bring the spinner back.
            FileUploadingState.Idle -> state
        } to emptyList<Effect>()

    /** Progress ends with the upload, whatever its result. */
    fun onHideProgress(msg: Msg.HideProgress, state: SelfieModelState) =
        state.copy(fileUploadingState = FileUploadingState.Idle) to emptyList<Effect>()

    fun onUploadFailed(msg: Msg.UploadFailed, state: SelfieModelState) =
        state.copy(fileUploadingState = FileUploadingState.Idle) to emptyList<Effect>()

    fun onUploadSucceeded(msg: Msg.UploadSucceeded, state: SelfieModelState) =
        state.copy(fileUploadingState = FileUploadingState.Idle) to emptyList<Effect>()

    /**
     * Close is a Command, so the executor handles it, not the screen.
     */
    fun onDismiss(msg: Msg.Dismiss, state: SelfieModelState) = state to listOf<Effect>(Command.Close)
}
