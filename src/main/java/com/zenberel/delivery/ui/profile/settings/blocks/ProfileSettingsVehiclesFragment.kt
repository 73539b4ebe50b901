/*
 * Renders the courier's vehicles as a list of icon-and-text rows and offers an entry point for
 * adding a vehicle. onCourierChanged drives everything: it hides the whole block unless the
 * current transport type is known and is not a walk type. It then rebuilds the rows from
 * courier.vehicles through createVehicleView and shows the add text only while the count is under
 * the limit. Tapping a row opens SelectVehicleActivity with that vehicle. Tapping the add text
 * opens it without one, unless the admin-block and licence-photo check shows an alert instead.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.IconTextBinding
import com.zenberel.delivery.databinding.ProfileSettingsVehiclesFragmentBinding
import com.zenberel.delivery.model.hasPhoto
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity
import javax.inject.Inject
import res.R
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Vehicle
import ru.mibetec.model.vehicle.VehicleRepository

/**
 * Vehicle list block, rebuilt from scratch whenever the courier data changes.
 */
class ProfileSettingsVehiclesFragment : ProfileSettingsBlockFragment<ProfileSettingsVehicles>() {

    private val binding by viewBinding(ProfileSettingsVehiclesFragmentBinding::inflate)

    //region DI
    @Inject lateinit var appConfigProvider: AppConfigRepository
    /**
     * Supplies the current transport type that decides whether the block is shown at all.
     */
    @Inject lateinit var vehicleProvider: VehicleRepository
    //endregion

    private fun createVehicleView(vehicle: Vehicle): View {

        // Inflated against footerLayout without attaching; onCourierChanged adds the row itself
        // with its own layout params.
        val vehicleViewBinding = IconTextBinding.inflate(LayoutInflater.from(context), binding.footerLayout, false)

        // Builds a two-line HTML label: the name, then the plate label followed by the plate and
        // region in bold.
        val html = StringBuilder().apply {

            append(vehicle.name)
            append("<br>")
            append(resources.getString(R.string.vehicle_car_number))
            append(" <b>")
            append(vehicle.registrationPlate)

            // TextUtils.isEmpty is true for both null and "", so the region and its leading space
            // are added only when present. For example, plate A123 with region 77 gives <b>A123
            // 77</b>, and with no region it gives <b>A123</b>.
            if (!TextUtils.isEmpty(vehicle.region))
                append(" ").append(vehicle.region)

            append("</b>")
        }

        vehicleViewBinding.info.setHtmlText(html.toString())

        // Picks the icon by drawable name: typeId 3 looks up transport_3, and a null typeId falls
        // back to transport_0.
        val resId = resources.getIdentifier(
            "transport_" + (vehicle.typeId ?: "0"),
            "drawable",
            requireContext().packageName
        )
        vehicleViewBinding.icon.setImageResource(resId)
        vehicleViewBinding.root.setOnClickListener {
            // Opens the vehicle screen for this particular vehicle, unlike the add action, which
            // passes none.
            SelectVehicleActivity.start(requireActivity(), vehicle)
        }
        return vehicleViewBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onCourierChanged(courier: CourierWithRelations) {

        // The comparison with false also covers a null transport type. If the type is null or a
        // walk type, the block is gone. Only a known non-walk type makes it visible.
        requireView().setVisibleOrGone(vehicleProvider.getTransportType()?.isWalkType() == false)

        val vehicles = courier.vehicles

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // One params object with a 16dp top margin is shared by every row added below.
        params.setMargins(0, dpToPxRounded(16), 0, 0)

        // Clears the old rows first, so repeated courier updates do not stack duplicate rows.
        binding.footerLayout.removeAllViews()
        vehicles.forEach { vehicle ->
            binding.footerLayout.addView(createVehicleView(vehicle), params)
        }

        // Количество разрешённых машин - 10
        val maxItems = 10
        // With 9 vehicles the add text is shown; with 10 or more it is hidden.
        if (vehicles.size < maxItems) {
            binding.messageText.visibility = View.VISIBLE
            binding.messageText.setOnClickListener {

                // The check runs at click time against the courier captured when the listener was
                // set. It blocks only when the admin block flag is set and neither licence photo
                // type exists; either photo is enough to proceed.
                val blockedByPhoto =
                    (appConfigProvider.getClientAppConfigStore().isBlockedByAdmin()) &&
                        (!courier.hasPhoto(Photo.Type.DRIVING_LICENSE)) &&
                            (!courier.hasPhoto(Photo.Type.DRIVING_LICENSE_FRONT_PHOTO))

                if (blockedByPhoto) {
                    showAlert(
                        message = getString(R.string.vehicle_block_alert),
                    )
                } else {
                    // Called without a vehicle, in contrast to tapping an existing row.
                    SelectVehicleActivity.start(requireActivity())
                }
            }
        } else {
            // Hidden when the limit is reached; the old click listener stays set but cannot be
            // reached while the text is gone.
            binding.messageText.visibility = View.GONE
        }
    }
}
