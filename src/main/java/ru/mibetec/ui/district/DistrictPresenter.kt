/*
 * Drives the district picker as a small state machine in which every assignment to state
 * re-renders the list and controls through the Moxy view state. On first attach it loads districts
 * from the provider, going from Loading(true) to either Districts or Failure, and a retry restarts
 * loading only from Failure. Clicks record a selection only while in Districts. Confirming saves
 * the selection through the provider, blocks further picks through isSettingPreferred, and then
 * calls the coordinator. Each request is disposed with the presenter.
 */
package ru.mibetec.ui.district

import domain.District
import domain.DistrictId
import kotlin.properties.Delegates
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.district.DistrictProvider

class DistrictPresenter(
    private val coordinator: DistrictListener,
    private val provider: DistrictProvider,
    private val strings: Strings
) : BaseMoxyPresenter<DistrictView>() {

    private sealed interface State {
        // List of districts and the selection
        data class Districts(
            val districts: List<District>,
            val selectedDistrictId: DistrictId? = null,
            val isSettingPreferred: Boolean = false
        ) : State

        // Loading / updating
        data class Loading(val active: Boolean) : State

        // Loading failed
        data class Failure(val throwable: Throwable) : State
    }

    /**
     * The observable fires on every assignment, even one equal to the old value, but not for this
     * initial Loading(false); the first render comes from the fetch's doOnSubscribe.
     */
    private var state: State by Delegates.observable<State>(State.Loading(false)) { _, _, newValue ->
        render(newValue)
    }

    private fun selectDistrictInState(id: Long, state: State) {
        // Any id is accepted without checking it against the list. For example, clicking 5 while
        // in Districts with no save in progress sets selectedDistrictId to DistrictId(5).
        val newState = when {
            // District is not available to be selected in loading / failed state
            state !is State.Districts -> state
            // District is not available to be selected during its confirmation
            state.isSettingPreferred -> state
            else -> state.copy(selectedDistrictId = DistrictId(id))
        }
        this.state = newState
    }

    private fun render(state: State) {
        val items = when (state) {
            is State.Loading -> listOf(ProgressItem)

            is State.Failure ->
                listOf(RetryItem(strings.getString(DistrictStrings.retryText)))

            is State.Districts -> {
                // For example, districts with ids 1, 2 and 3 and a selection of 2 give three rows
                // where only row 2 has selected set to true.
                if (state.districts.isNotEmpty()) {
                    state.districts.map { district ->
                        DistrictItem(
                            id = district.id,
                            name = district.name,
                            selected = district.id == state.selectedDistrictId
                        )
                    }
                } else {
                    listOf(MessageItem(strings.getString(DistrictStrings.emptyText)))
                }
            }
        }

        // Controls show for any Districts state, including an empty list, but confirmation is
        // enabled only once a district id is selected.
        viewState.setConfirmationEnabled(state is State.Districts && state.selectedDistrictId != null)
        viewState.setControlsVisible(state is State.Districts)
        viewState.setContentItems(items)
    }

    private fun fetchRegionDistricts(state: State = this.state) {
        // Only an idle Loading state starts a request, so a repeated call while Loading(true),
        // Districts or Failure does nothing.
        if (state is State.Loading && !state.active) {
            provider
                .fetchDistricts()
                .observeSingleOnMain()
                .doOnSubscribe { this.state = State.Loading(true) }
                .subscribe(
                    { this.state = State.Districts(it) },
                    {
                        // On failure the retry row is rendered and a message with the same retry
                        // text is also shown.
                        this.state = State.Failure(it)
                        viewState.showFailureMessage(strings.getString(DistrictStrings.retryText))
                    }
                )
                .disposeOnDestroy()
        }
    }

    private fun confirmSelectedDistrict(state: State) {
        // The snapshot passed in here is the one that the callbacks below copy from, so a failure
        // or dispose goes back to that selection with the flag cleared.
        if (state is State.Districts &&
            state.selectedDistrictId != null &&
            !state.isSettingPreferred) {
            provider
                .setDistrictId(state.selectedDistrictId.value)
                .observeCompletableOnMain()
                .doOnSubscribe { this.state = state.copy(isSettingPreferred = true) }
                .doOnDispose { this.state = state.copy(isSettingPreferred = false) }
                .subscribe(
                    { coordinator.onAction() },
                    {
                        this.state = state.copy(isSettingPreferred = false)
                        viewState.showFailureMessage(strings.getString(DistrictStrings.retryText))
                    }
                )
                .disposeOnDestroy()
        }
    }

    fun onCloseClicked() {
        coordinator.onAction()
    }

    /**
     * Works from the current state, which is ignored unless it is Districts with a selection and
     * no save running.
     */
    fun onConfirmPressed() = confirmSelectedDistrict(state)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        fetchRegionDistricts()

        viewState.showStaticStrings(
            strings.getString(DistrictStrings.titleText),
            strings.getString(DistrictStrings.errorText),
            strings.getString(DistrictStrings.hintText)
        )
    }

    fun onDistrictClicked(itemId: Long) = selectDistrictInState(itemId, state)

    fun onRetryClicked() {
        if (state is State.Failure) {
            // The state is reset to idle Loading first, because fetchRegionDistricts refuses to
            // start from Failure.
            state = State.Loading(false)

            fetchRegionDistricts(state)
        }
    }
}
