package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import databinding.SelectVehicleConfirmFragmentBinding
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.vehicle.local.CustomVehicleModel
import ru.mibetec.model.vehicle.local.VehicleModel

/**
 * Confirms a vehicle choice before moving on to the number screen. When no vehicle model is passed
 * in, the screen shows a custom-vehicle form with name, volume and tonnage fields, and confirming
 * fills a draft from that form. When a model is passed, the form is hidden, the model's capacity
 * is shown, and confirming hands the model on. A second argument, the type description, only
 * switches between the vehicle card and the "another type" text.
 */
class SelectVehicleConfirmFragment : BaseFragment() {

    lateinit var strings: Strings

    /**
     * Null when no model was put in the arguments, which puts the screen into custom-vehicle mode.
     */
    private val vehicleModel: VehicleModel? by lazy {
        arguments?.getParcelable(ARGUMENT_VEHICLE_MODEL)
    }

    /**
     * requireArguments throws if the fragment was created without newInstance.
     */
    private val vehicleTypeDescription: String? by lazy {
        requireArguments().getString(
            ARGUMENT_VEHICLE_TYPE_DESCRIPTION
        )
    }

    /**
     * One draft lives for the whole fragment. Each valid confirm overwrites its fields and passes
     * this same object on.
     */
    private val vehicleDraft = CustomVehicleModel()

    private val binding by viewBinding(SelectVehicleConfirmFragmentBinding::inflate)

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onConfirmClick(view: View) {

        // All three fields are checked without stopping at the first failure, so every empty field
        // shows its error at once.
        val errorMessage = getString(StringResourceIds.required_field_error)
        var isValid = true

        if (binding.nameInput.length() == 0) {
            binding.nameInputLayout.error = errorMessage
            isValid = false
        }

        if (binding.volumeInput.length() == 0) {
            binding.volumeInputLayout.error = errorMessage
            isValid = false
        }

        if (binding.tonnageInput.length() == 0) {
            binding.tonnageInputLayout.error = errorMessage
            isValid = false
        }

        if (isValid) {

            vehicleDraft.volume = binding.volumeInput.text.toString()
            vehicleDraft.name = binding.nameInput.text.toString()
            // A tonnage that is not a whole number becomes null. For example, "12" becomes 12, but
            // "1.5" becomes null.
            vehicleDraft.tonnage = binding.tonnageInput.text.toString().toIntOrNull()

            activityRouter.addFragment(SelectVehicleNumberFragment.newInstance(vehicleDraft))
        }
    }

    private fun onAnotherTypeClick(view: View) {
        activityRouter.addFragment(SelectVehicleNumberFragment.newInstance(vehicleModel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.titleView.text = strings.getString(StringResourceIds.select_vehicle_confirm_title)
        binding.tonnageInput.setSuffix(getString(StringResourceIds.tonnage_suffix))
        binding.volumeInput.setSuffix(getString(StringResourceIds.volume_suffix))

        binding.vehicleItem.vehicleTitle.text =
            vehicleModel?.name ?: strings.getString(StringResourceIds.custom_vehicle_name)

        if (vehicleModel == null) {
            binding.vehicleItem.vehicleImage.setImageResource(DrawableIds.custom_vehicle_image)
        } else {
            // The drawable is found by name from the model id, so id 3 looks up "transport_3".
            binding.vehicleItem.vehicleImage.setImageResource(
                resources.getIdentifier(
                    "transport_${vehicleModel!!.id}",
                    "drawable",
                    requireActivity().packageName
                )
            )
        }

        // These two views are mutually exclusive. A null description shows the "another type"
        // text; a non-null one shows the vehicle card.
        binding.vehicleAnotherTypeDesc.setVisibleOrGone(vehicleTypeDescription == null)
        binding.vehicleItem.root.setVisibleOrGone(vehicleTypeDescription != null)

        binding.backButton.setOnClickListener(::onBackClick)

        binding.vehicleItem.checkMark.isVisible = false
        if (vehicleModel == null) {
            binding.customVehicleForm.isVisible = true

            binding.confirmButton.setOnClickListener(::onConfirmClick)
        } else {
            binding.customVehicleForm.isVisible = false

            // In model mode this replaces the name set above with the capacity text. A missing
            // volume or tonnage is shown as "-".
            binding.vehicleItem.vehicleTitle.text = strings.formatWithMap(
                StringResourceIds.vehicle_capacity_description,
                mapOf(
                    "max_volume" to (vehicleModel?.volume ?: "-"),
                    "max_tonnage" to (vehicleModel?.tonnage?.toString() ?: "-")
                )
            )

            binding.confirmButton.setOnClickListener(::onAnotherTypeClick)
        }
    }

    companion object {

        private const val ARGUMENT_VEHICLE_MODEL = "ARGUMENT_VEHICLE_MODEL"
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"

        /**
         * Passing null for vehicleModel opens the custom form. Passing null for
         * vehicleTypeDescription hides the vehicle card.
         */
        fun newInstance(vehicleModel: VehicleModel?, vehicleTypeDescription: String?) =
            SelectVehicleConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, vehicleTypeDescription)
                    putParcelable(ARGUMENT_VEHICLE_MODEL, vehicleModel)
                }
            }
    }
}
