/*
 * Shows the courier's transport type and lets the user change it. onCourierChanged reads the
 * current type from the repository and fills in its name and icon. A tap opens a single-choice
 * bottom dialog listing the repository's vehicles, but only when a courier exists and has this
 * block's requisite; otherwise an error snackbar is shown. Picking an item saves that type's code
 * through the settings provider. The save shows a delayed progress dialog, switches to the main
 * scheduler and, on failure, logs the error and shows an alert.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsTransportTypeFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.utils.typeIconRes
import javax.inject.Inject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType
import app.context.AppSchedulers

class ProfileSettingsTransportTypeFragment : ProfileSettingsBlockFragment<ProfileSettingsTransportType>() {

    private val binding by viewBinding(ProfileSettingsTransportTypeFragmentBinding::inflate)

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var vehicleProviderContract: VehicleRepository

    /**
     * The vehicle list is read from the repository once, on first use, and that same list is
     * reused for every later dialog and selection.
     */
    private val types by lazy {
        vehicleProviderContract.vehicles
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentLayout.setOnClickListener { onTypeFieldClick(it) }
    }

    override fun onCourierChanged(courier: CourierWithRelations) {
        val type = vehicleProviderContract.transportType
        binding.labelText.text = type?.name

        // A missing type maps to resource 0, and the next lines use that 0 to clear the image and
        // hide the icon. For example, a null type gives setImageResource(0) and a gone icon.
        val typeIconRes = type?.typeIconRes ?: 0

        binding.icon.setImageResource(typeIconRes)
        binding.icon.setVisibleOrGone(typeIconRes != 0)
    }

    private fun onTypeFieldClick(v: View) {
        val courier = courierProvider.courier
        // Both conditions must hold. A null courier and a courier without the requisite lead to
        // the same snackbar.
        if (courier != null && courier.hasRequisite(block.requisite)) {
            val transportTypeDialog = createTransportTypeDialog()
            transportTypeDialog.show()
        } else {
            showErrorSnackbar()
        }
    }

    private fun createTransportTypeDialog(): SingleChoiceBottomDialog {
        val context = requireContext()
        // The items keep the order of this.types, so a position reported by the dialog indexes
        // straight back into this.types when the choice is saved.
        val types = this.types.map {
            SingleChoiceLayout.ChoiceItem(
                imageRes = it.typeIconRes,
                backgroundRes = R.drawable.bcg_icon_circle,
                text = StringValue.Raw(it.name)
            )
        }
        // The current transport type is read again for every compared item
        val selectedIndex = this.types.indexOfFirst {
            val type = vehicleProviderContract.transportType
            type != null && type.code == it.code
        }
        // selectedIndex is -1 when there is no current type or no vehicle code matches it, and
        // that value is passed to the dialog unchanged.
        val dialog = SingleChoiceBottomDialog(
            context,
            items = types,
            selectedIndex = selectedIndex,
            onItemSelected = { position -> saveTransportType(this.types[position]) }
        )
        return dialog
    }

    private fun saveTransportType(type: CourierTransportType) {
        // Only the type's code is sent as the requisite value, not its name. The success callback
        // is empty, so the label here changes only through onCourierChanged.
        val transaction = profileSettingsProvider.saveOptionRequisite(
            block.requisite,
            type.code
        )
            .observeOn(AppSchedulers.mainScheduler)
            .compose(
                DelayedProgressCompletableDialogTransformer(requireContext(), getString(R.string.progress_saving))
            )
            .subscribe(
                {
                },
                {
                    // On failure the shown label is left as it was, and the user gets an alert in
                    // addition to the log entry.
                    Log.logError("Cannot change transport type", it)
                    showAlertWithAllCallbacks(
                        message = getString(R.string.transport_type_save_error)
                    )
                }
            )
        // The subscription is registered with addToStopDisposables instead of being kept in a
        // field of this fragment.
        addToStopDisposables(transaction)
    }
}
