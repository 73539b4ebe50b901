/*
 * Shows the vehicle models from VehicleRepository as a list and lets the user pick one. On start,
 * loadVehicleModels fetches the vehicle type tree and gathers the models of special types
 * recursively. It filters them by the optional parent type id from the arguments and hands them to
 * VehicleModelAdapter. Tapping a row opens either a confirmation screen or a number entry screen,
 * depending on an app config flag. The type description from the arguments is shown as HTML above
 * the list and passed on to the confirmation screen.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.SelectVehicleModelFragmentBinding
import javax.inject.Inject
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleModel
import ru.mibetec.model.vehicle.local.VehicleType
import app.context.AppSchedulers

class SelectVehicleModelFragment : BaseFragment() {

    @Inject lateinit var vehicleProvider: VehicleRepository
    @Inject lateinit var appConfigProvider: AppConfigRepository
    @Inject lateinit var strings: Strings

    private var loadedModels: List<VehicleType>? = null

    /**
     * Null when newInstance got no parent id, because the key is only put for non-null ids;
     * containsKey tells that case apart from a stored 0.
     */
    private val parentTypeId: Int? by lazy {
        if (arguments?.containsKey(ARGUMENT_PARENT_VEHICLE_TYPE_ID) == true) {
            requireArguments().getInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID)
        } else {
            null
        }
    }

    private val vehicleTypeDescription: String? by lazy { requireArguments().getString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION) }

    private val binding by viewBinding(SelectVehicleModelFragmentBinding::inflate)

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    /**
     * Depth-first: a special type adds its own models, then those of each child that is itself
     * special. A type that is not special yields an empty list, and its children are not visited
     * even if they are special.
     */
    private fun collectModels(vehicleType: VehicleType): List<VehicleModel> {
        val models = mutableListOf<VehicleModel>()
        if (vehicleType.special) {
            models += vehicleType.models
            vehicleType.children.forEach { models += collectModels(it) }
        }
        return models
    }

    /**
     * Hides both list and error before fetching, so only the progress view shows; doOnSubscribe
     * and doFinally show and hide the progress view around the request on the main scheduler.
     */
    private fun loadVehicleModels() {
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        vehicleProvider
            .getVehiclesResource()
            .fetch().map { it.data as List<VehicleType> }
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { binding.progressView.visibility = View.VISIBLE }
            .doFinally { binding.progressView.visibility = View.GONE }
            .subscribe({ vehicleTypes ->
                // Models may be specified on specific vehicle types or as child vehicle types
                val models = mutableListOf<VehicleModel>()
                vehicleTypes.forEach { models += collectModels(it) }

                // Filter models by parentTypeId
                val filteredModels = models.filter { model ->
                    parentTypeId == null || model.typeId == parentTypeId
                }

                // The filter above keeps every model when parentTypeId is null; with parentTypeId
                // 3, only models whose typeId is 3 reach the adapter.
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.adapter = VehicleModelAdapter(filteredModels)
            }, {
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.showError(it)
                // Retry re-enters loadVehicleModels, which hides the error view again and starts a
                // fresh request.
                binding.errorView.onRetryAction = { loadVehicleModels() }
            })
            .let { addToStopDisposables(it) }
    }

    /**
     * Binds a fixed list of models to settings_layout_item rows; as an inner class it uses the
     * fragment's activity, resources, router, config and strings.
     */
    private inner class VehicleModelAdapter(private val items: List<VehicleModel>) : RecyclerView.Adapter<VehicleModelAdapter.VehicleModelViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleModelViewHolder {
            val view = LayoutInflater.from(activity).inflate(R.layout.settings_layout_item, parent, false)
            return VehicleModelViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VehicleModelViewHolder, position: Int) {
            val item = items[position]

            val titleBuilder = StringBuilder(item.name)

            // Icon is looked up by the naming rule transport_{id}
            val iconRes = "$ICONS_PREFIX${item.id}"
            // For model id 12 the name is transport_12; getIdentifier returns 0 when no drawable
            // has that name.
            holder.iconView.setImageResource(resources.getIdentifier(iconRes, "drawable", activity!!.packageName))

            holder.itemView.setOnClickListener {
                when {
                    // The config flag is read when the row is tapped, not when it is bound, so the
                    // value current at click time picks the next screen.
                    appConfigProvider.clientAppConfigStore.isVehicleConfirmationEnabled() -> {
                        activityRouter.addFragment(SelectVehicleConfirmFragment.newInstance(item, vehicleTypeDescription))
                    }
                    else -> {
                        val f = SelectVehicleNumberFragment.newInstance(item)
                        activityRouter.addFragment(f)
                    }
                }
            }

            // Show max volume and tonnage
            if (appConfigProvider.clientAppConfigStore.isVehicleCapacityVisible()) {
                // Capacity goes on a second line of the title; a null volume or tonnage is shown
                // as "-" in the formatted string.
                titleBuilder.append("\n")
                val maxVolume = item.volume
                val maxTonnage = item.tonnage?.toString() ?: "-"
                titleBuilder.append(strings.formatWithMap(R.string.vehicle_model_capacity, mapOf("max_volume" to (maxVolume ?: "-"), "max_tonnage" to maxTonnage)))
            }

            holder.titleView.text = titleBuilder
        }

        inner class VehicleModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView = itemView.findViewById<View>(R.id.title_view) as TextView
            val iconView = itemView.findViewById<View>(R.id.icon_view) as ImageView
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field makes the next onStart run loadVehicleModels again, since the view
        // and its adapter are gone.
        loadedModels = null
    }

    override fun onStart() {
        super.onStart()
        if (loadedModels == null) {
            loadVehicleModels()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header icon behaves like the system back button.
        binding.icon.setOnClickListener { requireActivity().onBackPressed() }

        binding.titleText.setText(strings.getString(R.string.select_vehicle_model_title))
        // The description can carry HTML markup and may be null when newInstance got none.
        binding.titleView.setHtmlText(vehicleTypeDescription)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    companion object {
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"
        private const val ARGUMENT_PARENT_VEHICLE_TYPE_ID = "ARGUMENT_PARENT_VEHICLE_TYPE_ID"

        // Icons prefix for naming transport icons as in res/drawables.
        private const val ICONS_PREFIX = "transport_"

        /**
         * The parent id key is written only for a non-null id, which is what parentTypeId checks;
         * the description is always stored, possibly as null.
         */
        fun newInstance(parentTypeId: Int?, vehicleTypeDescription: String?) = SelectVehicleModelFragment().apply {
            arguments = Bundle().apply {
                if (parentTypeId != null) putInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID, parentTypeId)
                putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, vehicleTypeDescription)
            }
        }
    }
}
