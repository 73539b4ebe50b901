/*
 * Runs the account security selfie flow inside its own inner router. On first attach, if a session
 * exists, it refreshes the selfie state behind a delayed progress indicator, then subscribes to
 * the provider's selfie-state stream and turns each new status into a root screen or hands the
 * passed result to the coordinator. currentStatus is shared state: it drops repeated statuses and
 * decides whether a later onAttach resubscribes. A verification-complete listener is added on
 * every attach and removed on detach. Closing the flow first asks for confirmation through an
 * alert effect.
 */
package ru.mibetec.ui.account_security.flow

import com.github.terrakok.cicerone.Router
import android.net.Uri
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.mvvm.ViewModel
import ru.mibetec.base.model.network.error.toApiError
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import resources.StringIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.account_security.local.SecuritySelfieState
import ru.mibetec.model.account_security.local.SecuritySelfieState.Status
import ru.mibetec.ui.account_security.security_selfie.failed.SecuritySelfieFailedScreen
import ru.mibetec.ui.account_security.security_selfie.failed.SecuritySelfieFailedView
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadScreenFactory
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadView
import ru.mibetec.ui.account_security.security_selfie.waiting.SecuritySelfieWaitingScreen
import ru.mibetec.ui.account_security.security_selfie.waiting.SecuritySelfieWaitingView

class AccountSecurityFlowViewModel(
    private val innerRouter: Router,
    private val coordinator: AccountSecurityFlowView,
    private val accessSecurityProvider: AccountSecurityProvider,
    private val securitySelfieVerificationCompleteInterceptor: AccountSecurityFlowHost,
    private val screenFactory: AccountSecurityFlowRouter,
    private val strings: Strings,
) : ViewModel<AccountSecurityFlowViewState, AccountSecurityFlowViewModel.Effect>(), SecuritySelfieUploadView, SecuritySelfieFailedView, SecuritySelfieWaitingView {

    override fun createInitialState() = AccountSecurityFlowViewState(false)

    /**
     * These are one-shot UI events sent through sendEffect: a snackbar when the initial load fails
     * and an alert to confirm closing.
     */
    sealed interface Effect {

        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : Effect
        data class ShowAlert(val alert: AlertMessage) : Effect
    }

    // region SecuritySelfie

    private var currentStatus: Status? = null

    /**
     * When the host reports that verification has finished, this asks the provider to refresh the
     * selfie state instead of navigating directly.
     */
    private val verificationCompleteListener = object : AccountSecurityFlowHost.Listener {

        override fun onFinished() {
            accessSecurityProvider.refreshSelfieState()
        }
    }

    /**
     * The check compares statuses, not screens. For example, AWAITING_AUTOMATIC_DECISION followed
     * by AWAITING_MANUAL_DECISION opens the waiting screen a second time. newRootScreen replaces
     * the inner back stack, so each status change leaves a single screen.
     */
    private fun applySecuritySelfieState(state: SecuritySelfieState) {
        // Skip a repeated status so the same screen is not opened twice
        if (currentStatus == state.status) return

        // At this point we can say that the status is changed and it is not the last known one.
        currentStatus = state.status

        when (state.status) {
            // If we need to take a selfie, we show it as soon as the data is ready.
            Status.NEED_TAKE_SELFIE -> innerRouter.newRootScreen(SecuritySelfieUploadScreenFactory())
            // If we have started and have not yet received the final verification results.
            Status.AWAITING_AUTOMATIC_DECISION, Status.AWAITING_MANUAL_DECISION -> innerRouter.newRootScreen(SecuritySelfieWaitingScreen())
            // If verification completed and we know the final result - success
            Status.PASSED -> coordinator.showSecurityState(accessSecurityProvider.endSession())
            // currentStatus is set before this branch, so an unhandled status is also remembered,
            // and a repeat of it is ignored.
            Status.FAILED -> innerRouter.newRootScreen(SecuritySelfieFailedScreen())
            // if there is some other status returned - we do not show anything
            else -> {}
        }
    }

    /**
     * Each call launches its own collector. Any state it delivers still passes through the
     * repeated-status check in applySecuritySelfieState.
     */
    private fun startListeningToSecuritySelfieState() {
        launch {
            // asFlow turns the Rx stream into a Flow so it can be collected inside this view
            // model's coroutine.
            accessSecurityProvider.observeSelfieState().asFlow().collect {
                applySecuritySelfieState(it)
            }
        }
    }

    /**
     * Not yet listening: onAttach starts listening only once a status was applied.
     */
    private fun shouldListenToState() = currentStatus == null

    /**
     * On the very first attach currentStatus is still null, so nothing subscribes here and
     * onFirstAttach subscribes after its load. On later attaches, once a status has been applied,
     * this subscribes again.
     */
    override fun onAttach() {
        if (currentStatus != null) {
            startListeningToSecuritySelfieState()
        }
        securitySelfieVerificationCompleteInterceptor.addListener(verificationCompleteListener)
    }

    /**
     * The listener is removed here so the host no longer triggers refreshes while the view is
     * detached.
     */
    override fun onDetach() {
        super.onDetach()
        securitySelfieVerificationCompleteInterceptor.removeListener(verificationCompleteListener)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // The flow needs an active session. Without one it closes immediately and never loads any
        // state.
        if (accessSecurityProvider.hasActiveSession()) {
            launch {
                // The refresh runs inside withDelayedProgressAsync, whose lambdas set loading on
                // and off in the view state. The awaited result carries either data or an error.
                withDelayedProgressAsync(
                    showProgress = { setState(state.withLoading(true)) },
                    hideProgress = { setState(state.withLoading(false)) },
                    block = {
                        accessSecurityProvider.refreshSelfieState().deferSafe(this).await()
                    },
                ).await().let { result ->
                    if (result.error != null || result.data == null) {
                        // Loading failed: show an error
                        val message = if (result.error.toApiError().isNetworkError) {
                            // A network error shows the no-internet message, and any other error
                            // shows the general one. Either way the failure is reported as an
                            // error-style snackbar.
                            strings.getString(StringIds.NO_INTERNET)
                        } else {
                            strings.getString(StringIds.GENERAL_ERROR)
                        }
                        sendEffect(Effect.ShowSnackbar(message, SnackbarPlus.Style.ERROR))
                    } else {
                        // This subscribes only while no status has been applied yet. The loaded
                        // state is then applied directly, so a screen appears even before the
                        // stream emits.
                        if (shouldListenToState()) {
                            startListeningToSecuritySelfieState()
                        }
                        // The non-null assertion relies on the branch above, which handles a null
                        // data.
                        applySecuritySelfieState(result.data!!)
                    }
                }
            }
        } else {
            // No active session: leave the flow
            coordinator.close()
        }
    }

    // endregion

    // region Navigation

    override fun showMessage(link: String) {
        // Unlike status changes, which replace the root, these requests push a screen from
        // screenFactory onto the inner stack.
        innerRouter.navigateTo(screenFactory.createScreen(link))
    }

    override fun showPhoto(onPhotoReady: Function1<*, *>) {
        innerRouter.navigateTo(screenFactory.createStep(onPhotoReady))
    }

    fun goBack() {
        // exit leaves the current screen of the inner router only, not the whole flow.
        innerRouter.exit()
    }

    /**
     * The flow does not close here. Only the positive option ends the session and closes the
     * coordinator; the negative option's action is empty.
     */
    override fun close() {
        val logout = {
            accessSecurityProvider.endSession()
            coordinator.close()
        }

        sendEffect(
            Effect.ShowAlert(
                AlertMessage(
                    title = strings.getString(StringIds.CLOSE_VERIFICATION_TITLE),
                    message = strings.getString(StringIds.CLOSE_VERIFICATION_MESSAGE),
                    positiveOption = AlertOption(
                        title = strings.getString(StringIds.CLOSE_VERIFICATION_BUTTON),
                        style = AlertOption.OptionStyle.FilledOptionStyle,
                        action = logout,
                    ),
                    negativeOption = AlertOption(
                        title = strings.getString(StringIds.CLOSE_VERIFICATION_BACK),
                        action = {},
                        style = AlertOption.OptionStyle.OutlinedOptionStyle,
                    ),
                ),
            ),
        )
    }

    // endregion
}
