/*
 * Runs the check-in dialog as a sequence of steps on an inner router. Package verification comes
 * first only when the order point requires client order id verification and that point is not yet
 * verified; selecting the check-in type always follows. The order is loaded and the step list is
 * fixed while the presenter is constructed. onFirstViewAttach opens the first step. The
 * verification screen, acting through PackageVerificationListener, either advances the flow or
 * ends it, and the type screen's execute closes the dialog.
 */
package com.zenberel.delivery.ui.order_checkin.flow

import android.content.DialogInterface
import app.res.StringResourceIds
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationListener
import com.zenberel.delivery.ui.order_checkin.package_verification.PackageVerificationScreen
import com.zenberel.delivery.ui.order_checkin.type_selection.CheckInTypeScreen
import com.zenberel.delivery.ui.order_checkin.type_selection.ViewAction
import moxy.InjectViewState
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PackageVerificationContactSupport
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.package_verification.PackageVerificationProvider

@InjectViewState
class CheckInFlowPresenter(
    innerRouter: Router,
    private val parameters: CheckInParameters,
    private val orderProvider: OrderDataSource,
    private val packageVerificationProvider: PackageVerificationProvider,
    private val strings: Strings
) : BaseMoxyFlowPresenter<CheckInFlowView>(innerRouter), ViewAction, PackageVerificationListener {

    /**
     * The order of entries in steps sets both the navigation order and the step counter.
     */
    private enum class Step { VERIFY_PACKAGE, SELECT_CHECK_IN_TYPE }

    /**
     * blockingGet holds the constructing thread until the order source returns the order.
     */
    private val order = orderProvider.getOrder(parameters.orderId).blockingGet()
    /**
     * first throws NoSuchElementException if no point of the order has parameters.addressId.
     */
    private val point = order.points.first { it.id == parameters.addressId }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(strings.getString(StringResourceIds.checkInTitle))
        // step already holds steps.first() here, because property initializers run during
        // construction, before Moxy attaches a view.
        performStep(step)
        updateStepCounter(step)
    }

    /**
     * Example: verification is required and the point is unverified, which gives [VERIFY_PACKAGE,
     * SELECT_CHECK_IN_TYPE]. If either condition is false, the list is just
     * [SELECT_CHECK_IN_TYPE]. The list is computed once, so the flow ignores later changes in
     * verification state.
     */
    private val steps =
        if (
            point.isClientOrderIdVerificationRequired &&
            !packageVerificationProvider.isPointVerified(parameters.addressId)
        ) {
            listOf(Step.VERIFY_PACKAGE, Step.SELECT_CHECK_IN_TYPE)
        } else {
            listOf(Step.SELECT_CHECK_IN_TYPE)
        }

    /**
     * The current step. Only onVerificationComplete changes it.
     */
    private var step = steps.first()

    /**
     * Returns the step after the current one, or null after the last. With step at index 1 of 2,
     * getOrNull(2) gives null.
     */
    private fun nextStep(): Step? {
        val currentIndex = steps.indexOf(step)
        return steps.getOrNull(currentIndex + 1)
    }

    /**
     * The type-selection screen calls this through ViewAction, and it closes the whole dialog.
     */
    override fun execute() {
        viewState.dismiss()
    }

    private fun performStep(step: Step) {
        when (step) {
            Step.VERIFY_PACKAGE -> {
                innerRouter.navigateTo(
                    PackageVerificationScreen(parameters)
                )
            }
            Step.SELECT_CHECK_IN_TYPE -> {
                innerRouter.navigateTo(
                    CheckInTypeScreen(parameters)
                )
            }
        }
    }

    /**
     * A single-step flow clears the counter with null. Otherwise it shows the 1-based position
     * over the total, for example "1/2" while verifying and "2/2" on type selection.
     */
    private fun updateStepCounter(step: Step) {
        if (steps.size == 1) {
            viewState.setStepTitle(null)
        } else {
            val currentIndex = steps.indexOf(this.step)
            viewState.setStepTitle("${currentIndex + 1}/${steps.size}")
        }
    }

    fun onCloseClicked() {
        viewState.collapse()
    }

    fun onDismissClicked() {
        viewState.dismiss()
    }

    fun onCloseRequested(){
        viewState.collapse()
    }

    /**
     * On success the flow moves to the next step, navigates there and refreshes the counter. If
     * verification was already the last step, the dialog collapses.
     */
    override fun onVerificationComplete() {
        val nextStep = nextStep()
        if (nextStep == null) {
            viewState.collapse()
        } else {
            step = nextStep
            performStep(nextStep)
            updateStepCounter(step)
        }
    }

    /**
     * Shows a failure alert with two choices. Contacting support logs an analytics event before
     * opening the chat. Close collapses the flow, and so does dismissing the dialog any other way.
     */
    override fun onCancel() {
        viewState.showAlert(
            AlertMessage(
                title = strings.getString(StringResourceIds.packageVerificationFailedTitle),
                message = strings.getString(StringResourceIds.packageVerificationFailedMessage),
                positiveOption = AlertOption(
                    title = strings.getString(StringResourceIds.contactSupport),
                    style = AlertOption.OptionStyle.PlainOptionStyle,
                    action = {
                        Analytics.trackEvent(PackageVerificationContactSupport.INSTANCE)
                        viewState.openChat()
                    }
                ),
                negativeOption = AlertOption(
                    title = strings.getString(StringResourceIds.close),
                    style = AlertOption.OptionStyle.OutlinedOptionStyle,
                    action = {
                        viewState.collapse()
                    }
                ),
                onDismissListener = { onDialogDismissed(it) }
            )
        )
    }

    private fun onDialogDismissed(di: DialogInterface) {
        viewState.collapse()
    }
}
