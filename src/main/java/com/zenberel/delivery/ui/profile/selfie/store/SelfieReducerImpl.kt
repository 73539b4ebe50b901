/*
 * Routes each store message to its own handler, and the handler returns the next state together
 * with the effects to run.
 */
package com.zenberel.delivery.ui.profile.selfie.store

/**
 * This is a stateless singleton, so one instance serves every store.
 */
object SelfieReducerImpl : SelfieReducer() {
    override fun reduce(msg: SelfieStore.Msg, state: SelfieModelState): Pair<SelfieModelState, List<SelfieStore.Effect>> {
        // The when has no else branch, so adding a new message type requires adding a handler
        // branch here.
        return when (msg) {
            is SelfieStore.Msg.Load -> onLoad(msg, state)
            is SelfieStore.Msg.Reset -> onReset(msg, state)
            is SelfieStore.Msg.Cancel -> onCancel(msg, state)
            is SelfieStore.Msg.PhotoTaken -> onPhotoTaken(msg, state)
            is SelfieStore.Msg.ShowProgress -> onShowProgress(msg, state)
            is SelfieStore.Msg.HideProgress -> onHideProgress(msg, state)
            is SelfieStore.Msg.UploadFailed -> onUploadFailed(msg, state)
            is SelfieStore.Msg.UploadSucceeded -> onUploadSucceeded(msg, state)
            is SelfieStore.Msg.Dismiss -> onDismiss(msg, state)
        }
    }
}
