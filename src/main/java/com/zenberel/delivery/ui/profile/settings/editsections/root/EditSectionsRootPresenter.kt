/*
 * Collects the requisite values entered in an editable profile section, turns them into one
 * key-to-value map and saves them through profileSettingsProvider. It reports progress and the
 * outcome to the Moxy view. Attaching a view asks the courier provider to update, and the courier
 * it holds later decides which replacing values are kept. onSavePressed builds the map, disables
 * the action, hides the keyboard and subscribes to the save. Success shows a confirmation alert
 * whose dismissal hands control to the navigator, while failure goes to onSaveFailure, which picks
 * an error text, shows it and logs the error.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsValidationException
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import com.zenberel.utils.buildErrorMessage
import com.zenberel.delivery.model.user.requisites.structure.InfoRequisite as RequisiteKey
import app.res.StringResourceIds
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.withDelayedProgressCompletable
import ru.mibetec.model.courier.CourierProvider

class EditSectionsRootPresenter(
    private val coordinator: EditSectionsRootNavigator,
    private val courierProvider: CourierProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val section: EditableSection,
    private val strings: Strings
) :
    BaseMoxyPresenter<EditSectionsRootView>() {

    override fun onViewAttached(view: EditSectionsRootView) {
        super.onViewAttached(view)
        // Runs on every view attach; onSavePressed reads courierProvider.courier to filter
        // replacing values.
        courierProvider.updateCourier()
    }

    fun onSavePressed(rawAssociatedRequisites: List<ProfileSettingsBlockFragment.RequisiteValues>) {
        // Callers may only invoke this when the section shows a save button; otherwise it fails at
        // once with IllegalArgumentException.
        if (!section.isSaveButtonVisible) {
            throw IllegalArgumentException("should not be accessed with disabled 'save' button")
        }

        val courier = courierProvider.courier
        // A Values entry with replace false keeps all its pairs. With replace true it keeps only
        // the pairs whose key the courier already has as a requisite, and it drops them all if the
        // courier is null. Any other RequisiteValues kind contributes nothing.
        val filteredAssociatedRequisites = rawAssociatedRequisites.map { requisiteValues ->
            when (requisiteValues) {
                is ProfileSettingsBlockFragment.RequisiteValues.Values -> requisiteValues.values.filter { value ->
                    !requisiteValues.replace || courier?.hasRequisite(RequisiteKey(value.first)) ?: false
                }

                else -> emptyList()
            }
        }.flatten()
        val associatedRequisites = mutableListOf<Pair<String, Any?>>()
        for (requisiteValue in filteredAssociatedRequisites) {
            // values of the "recomm" requisite are accumulated into a single list
            if (requisiteValue.first == "recomm") {
                // Each recomm pair appends a fresh entry holding the list built so far, so the
                // newest one carries every value: a then b gives ("recomm", [a]) then ("recomm",
                // [a, b]).
                val oldRequisiteValue = associatedRequisites.findLast { it.first == requisiteValue.first }
                val newRequisiteValue = if (oldRequisiteValue == null) {
                    requisiteValue.first to listOf(requisiteValue.second)
                } else {
                    requisiteValue.first to ((oldRequisiteValue.second as List<*>) + requisiteValue.second)
                }
                associatedRequisites.add(newRequisiteValue)
            } else {
                associatedRequisites.add(requisiteValue)
            }
        }
        // associate keeps the last pair per key, so recomm ends as [a, b] and a repeated plain key
        // keeps its last value.
        val requisiteValues = associatedRequisites.associate { it }

        // The action stays disabled until doFinally, which runs after both success and failure, so
        // it is re-enabled whatever the outcome.
        viewState.setActionEnabled(false)
        viewState.hideKeyBoard()

        profileSettingsProvider
            .saveRequisites(requisiteValues as Map<String, Any>)
            .observeCompletableOnMain()
            .withDelayedProgressCompletable(
                showProgress = { viewState.setFullScreenProgressVisible(true) },
                hideProgress = { viewState.setFullScreenProgressVisible(false) }
            )
            .doFinally { viewState.setActionEnabled(true) }
            .subscribe(
                {
                    showUnsavedDialog()
                },
                ::onSaveFailure
            )
            .disposeOnDestroy()
    }

    private fun onSaveFailure(exception: Throwable) {
        // A NoSuchElementException ends handling here: no alert is shown and nothing is logged.
        val errorMessage = when (exception) {
            is ProfileSettingsValidationException -> exception.errorMessage
            is NoSuchElementException -> return
            is ApiException ->
                when (exception.error.code) {
                    // Only invalid-parameter API errors get a message built from the exception;
                    // every other API code falls back to the generic unknown-error text.
                    ApiErrorCode.INVALID_PARAMETERS -> strings.buildErrorMessage(exception, StringResourceIds.invalidParametersError)
                    else -> strings.getString(StringResourceIds.unknownError)
                }

            else -> strings.getString(StringResourceIds.unknownError)
        }
        val alertMessage = AlertMessage(
            icon = AlertIcon.ErrorIcon,
            title = strings.getString(StringResourceIds.errorTitle),
            message = errorMessage,
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.ok),
                style = AlertOption.OptionStyle.PlainOptionStyle
            )
        )
        viewState.showAlertMessage(alertMessage)
        // Every case that reaches here is logged after the alert, with the original exception
        // wrapped.
        logException(EditSectionsRootFragment.SaveRequisitesException(exception))
    }

    /**
     * Shows the requisites-saved message after a successful save; dismissing the alert in any way
     * calls coordinator.onConfirm().
     */
    private fun showUnsavedDialog() {
        val confirmationDialog = AlertMessage(
            icon = AlertIcon.WarningIcon,
            message = strings.getString(StringResourceIds.requisitesSavedMessage),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.ok),
                style = AlertOption.OptionStyle.PlainOptionStyle
            ),
            onDismissListener = { coordinator.onConfirm() }
        )
        viewState.showAlertMessage(confirmationDialog)
    }
}
