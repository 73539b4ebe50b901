/*
 * Shows an optional-update prompt whose two buttons call into OptionalUpdatePresenter, which then
 * calls back one of three view methods depending on the type of the update result. A system result
 * starts the Play Core update flow, an APK result opens the store page through an explicit market
 * intent, and any other result, or a failure to start the flow, opens the store listing through
 * MarketLauncher. Every path assumes the fragment is still attached, since each uses
 * requireContext or requireActivity.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.PresenterHostFragment
import ru.mibetec.base.utils.MarketLauncher
import app.update.ApkUpgradeResult
import app.update.SystemUpdateResult

class OptionalUpdateDialogFragment :
    PresenterHostFragment<OptionalAutoUpdateView, OptionalUpdatePresenter>(),
    OptionalAutoUpdateView {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DAlertDialog(
            requireContext(),
            AlertMessage(
                title = getString(StringResourceIds.optionalUpdateTitle),
                message = getString(StringResourceIds.optionalUpdateMessage),
                positiveOption = AlertOption(
                    title = getString(StringResourceIds.optionalUpdateConfirm),
                    style = AlertOption.OptionStyle.PlainOptionStyle,
                    action = { presenter.showUpdate() }
                ),
                negativeOption = AlertOption(
                    title = getString(StringResourceIds.optionalUpdateLater),
                    style = AlertOption.OptionStyle.OutlinedOptionStyle,
                    action = { presenter.skipUpdate() }
                )
            )
        )
    }

    /**
     * Request code 0 is passed to startUpdateFlowForResult; any exception while creating the
     * manager or starting the flow falls back to onUpdateDismissed.
     */
    override fun showAutoUpdateDialog(updateInfo: SystemUpdateResult) {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
            appUpdateManager.startUpdateFlowForResult(
                updateInfo.systemUpdateInfo,
                1,
                requireActivity(),
                0
            )
        } catch (exception: Exception) {
            onUpdateDismissed()
        }
    }

    override fun showAutoUpdateError(updateInfo: ApkUpgradeResult) {
        // Opens the app page in the Huawei AppGallery
        val uri = Uri.parse("market://details?id=" + requireActivity().packageName)
        val intent = Intent("android.intent.action.VIEW", uri)
        // setPackage limits the VIEW intent to that one store app instead of letting the system
        // choose among handlers.
        intent.setPackage("com.huawei.appmarket")
        requireContext().startActivity(intent)
    }

    override fun onUpdateDismissed() {
        MarketLauncher.openMarket(requireContext(), requireContext().packageName)
    }

    companion object {

        @JvmStatic
        fun newInstance(): OptionalUpdateDialogFragment {
            return OptionalUpdateDialogFragment()
        }
    }
}
