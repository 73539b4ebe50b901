package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Executor2
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.asFlow
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * The selfie screen: the courier's stored selfie, and a new one taken and uploaded in its place.
 */
class SelfieStore(
    reducer: Reducer,
    executor: Executor2,
    stateMapper: SelfieViewStateMapper,
    runtime: Store.Runtime,
    private val courierProvider: CourierProvider,
) : Store(reducer, executor, stateMapper, runtime) {

    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<SelfieViewState>
        get() = viewStates() as StateFlow<SelfieViewState>

    override fun initialState(): SelfieModelState =
        SelfieModelState(model = checkNotNull(courierProvider.getCurrentCourier()))

    override fun onAttach() {
        super.onAttach()
        // The courier comes back from the upload with the new selfie's URL.
        cancelOnDetach {
            courierProvider.observeCourier()
                .filter { it.value != null }
                .map { it.value!! }
                .observeObservableOnMain()
                .asFlow()
                .collect { dispatch(Msg.Load(it)) }
        }
    }

    /** What the screen and the executor tell the store. */
    sealed interface Msg {
        /** The courier, with the stored selfie, arrived. */
        data class Load(val courier: CourierWithRelations) : Msg
        /** The capture button: a new selfie is taken. */
        object Reset : Msg
        object Cancel : Msg
        data class PhotoTaken(val file: File) : Msg
        object ShowProgress : Msg
        object HideProgress : Msg
        object UploadFailed : Msg
        object UploadSucceeded : Msg
        object Dismiss : Msg
    }

    /** What the reducer asks for: the screen's effects, and the executor's [Command]s. */
    interface Effect {
        object OpenPhotoPicker : Effect
        data class ShowMessage(val text: String, val style: SnackbarPlus.Style) : Effect
    }

    sealed interface Command : Effect {
        object Close : Command
        object NavigateNext : Command
        object ShowResult : Command
        data class UploadFile(val file: File) : Command
    }
}
