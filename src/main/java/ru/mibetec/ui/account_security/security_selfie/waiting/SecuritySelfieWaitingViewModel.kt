/*
 * Runs the waiting screen while the security selfie is pending. The selfie status is read once at
 * construction and sets both the texts in the initial state and how long to wait before asking the
 * server again. onAttach starts a one-second loop that calls onRefreshRequested once the
 * provider's elapsed seconds pass that interval. The refresh toggles isRefreshing in the state and
 * turns failures into snackbar effects. Link and logout actions go straight to the parent
 * coordinator.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting

import com.github.terrakok.cicerone.Router
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.mvvm.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.mibetec.base.model.network.error.toApiError
import resources.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.account_security.local.SecuritySelfieState

/**
 * The [ViewModel] of the [SecuritySelfieWaitingFragment].
 * Updates security/selfie state and shows relevant messages.
 */
internal class SecuritySelfieWaitingViewModel(
    private val accountSecurityProvider: AccountSecurityProvider,
    private val coordinator: SecuritySelfieWaitingView,
    private val router: Router,
    private val strings: Strings,
) : ViewModel<SecuritySelfieWaitingViewState, SecuritySelfieWaitingViewModel.Coordinator>() {

    /**
     * Captured once, so a later status change does not alter this instance's texts or its polling
     * interval.
     */
    private val awaitingManualDecision: Boolean =
        accountSecurityProvider.getSelfieStatus() == SecuritySelfieState.Status.AWAITING_MANUAL_DECISION

    override fun onAttach() {
        super.onAttach()
        // Seconds since the last state update after which a refresh is requested
        val refreshInterval = if (awaitingManualDecision) {
            30
        } else {
            10
        }
        launch {
            // Checks once a second whether the state has to be refreshed.
            while (isActive) {
                delay(1_000)
                // The check is skipped while a refresh is in flight, so the poll does not start a
                // second request on top of a slow one.
                if (!state.isRefreshing) {
                    val elapsedSeconds = accountSecurityProvider.getElapsedSeconds()
                    // The comparison is strict: with an interval of 10, a reading of 10 waits and
                    // 11 triggers a refresh. The loop ends when its coroutine scope is cancelled.
                    if (elapsedSeconds > refreshInterval) {
                        onRefreshRequested()
                    }
                }
            }
        }
    }

    override fun createInitialState(): SecuritySelfieWaitingViewState {
        val screenTitle = strings.getString(R.string.secself_waiting__title)
        val buttonTitle = strings.getString(R.string.secself_waiting__logout_button)
        val screenSubtitle = when {
            awaitingManualDecision -> strings.getString(
                R.string.secself_waiting__subtitle_for_manual_waiting
            )
            else -> strings.getString(
                R.string.secself_waiting__subtitle_for_waiting
            )
        }
        val description = when {
            awaitingManualDecision -> strings.formatWithMap(
                R.string.secself_waiting__description_for_manual_waiting,
                mapOf("contact_email" to strings.getString(R.string.secself_waiting__contact_email_handle))
            )
            else -> strings.formatWithMap(
                R.string.secself_waiting__description_for_forward_waiting,
                mapOf("contact_email" to strings.getString(R.string.secself_waiting__contact_email_handle))
            )
        }
        return SecuritySelfieWaitingViewState(
            title = screenTitle,
            logoutButtonTitle = buttonTitle,
            isRefreshing = false,
            subtitle = screenSubtitle,
            description = description
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onRefreshRequested() {
        launch {
            state = state.copy(isRefreshing = true)
            val elapsedTimeResult = accountSecurityProvider
                .refreshSelfieState()
                .deferSafe(this@SecuritySelfieWaitingViewModel)
                .await()
            // The flag is cleared before the error is looked at, so it drops on both success and
            // failure and the poll loop can run again.
            state = state.copy(isRefreshing = false)

            if (elapsedTimeResult.error != null) {
                val errorMessage = when {
                    // Network failures get the no-network text, and any other error falls back to
                    // the generic message.
                    elapsedTimeResult.error.toApiError().isNetworkError -> strings.getString(R.string.no_network_error)
                    else -> strings.getString(R.string.unknown_network_error)
                }
                sendEffect(
                    Coordinator.ShowSnackbar(
                        message = errorMessage,
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    /**
     * The link is not opened here. It is handed unchanged to the coordinator's showMessage.
     */
    fun openLink(link: String) {
        coordinator.showMessage(link)
    }

    fun logout() {
        coordinator.close()
    }

    /**
     * One-shot effects for the fragment, kept apart from the persistent state. The snackbar is the
     * only effect.
     */
    sealed interface Coordinator {
        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : Coordinator
    }

}
