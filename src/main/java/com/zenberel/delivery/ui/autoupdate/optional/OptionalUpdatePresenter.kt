/*
 * Backs the optional-update dialog: skip re-runs the update check, and show routes the view by the
 * type of the current update result.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoUpdateManager
import ru.mibetec.base.ui.base.BasePresenter
import app.update.ApkUpgradeResult
import app.update.SystemUpdateResult

class OptionalUpdatePresenter(
    private val autoUpdateProvider: AutoUpdateManager
) : BasePresenter<OptionalAutoUpdateView>() {

    fun skipUpdate() {
        autoUpdateProvider.checkForUpdate()
    }

    fun showUpdate() {
        // blockingFirst waits on the caller's thread for the first emission; both its value and
        // the view must be non-null, or !! throws.
        when (val updateResult = autoUpdateProvider.observeUpdates().blockingFirst().value!!.updateInfo) {
            is SystemUpdateResult -> view!!.showAutoUpdateDialog(updateResult)
            is ApkUpgradeResult -> view!!.showAutoUpdateError(updateResult)
            else -> view!!.onUpdateDismissed()
        }
    }
}
