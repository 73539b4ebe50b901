package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenberel.delivery.databinding.SelectVehicleTypeFragmentBinding
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleType

/**
 * Фрагмент для отображения и выбора [VehicleType].
 * Любой [VehicleType] может содержать доочерние типы.
 * Отображаются только типы с [VehicleType.isSpecial].
 * Если фрагмент создается без аргументов, то отображается список типов транспорта верхнего уровня.
 * Если фрагмент создается с аргументом [arg_parent_type_id], то отображаются доочерние типы [VehicleType], соответствующие этому аргументу.
 * Если фрагмент загрузил список и в нем только один [VehicleType],
 * который имеет доочерние типы, то сразу отображаются доочерние типы этого единственного типа.
 * Если фрагмент загрузил список с несколькими типами, то отображается список типов.
 * Если пользователь тапнул на тип, который имеет доочерние типы,
 * то создается новый фрагмент [SelectVehicleTypeFragment], в аргуметы которого передается идентификатор выбранного типа ([arg_parent_type_id]).
 * Если пользователь тапнул на тип, который не имеет доочерних типов,
 * то открывается экран [SelectVehicleModelFragment] с моделями этого типа.
 * Группа «Другое» показывается только без [arg_parent_type_id], если это разрешено конфигом,
 * и открывает [SelectVehicleConfirmFragment].
 */
class SelectVehicleTypeFragment : BaseFragment() {

    companion object {

        private const val arg_parent_type_id = "parent_type_id"

        /**
         * Omitting the key for a null id matters because a stored 0 would read back as a real
         * parent id, not as the top level.
         */
        fun newInstance(parentTypeId: Int?): SelectVehicleTypeFragment {
            val fragment = SelectVehicleTypeFragment()
            val args = Bundle()
            parentTypeId?.let {
                args.putInt(arg_parent_type_id, it)
            }
            fragment.arguments = args

            return fragment
        }
    }

    lateinit var vehicleProvider: VehicleRepository
    lateinit var appConfigProvider: AppConfigRepository
    lateinit var strings: Strings

    private var vehicleTypes: List<VehicleType>? = null

    private val parentTypeId: Int? by lazy {
        // The key check separates "no parent" from id 0, which getInt would also return for a
        // missing key.
        if (arguments?.containsKey(arg_parent_type_id) == true) {
            requireArguments().getInt(arg_parent_type_id)
        } else {
            null
        }
    }

    private val binding: SelectVehicleTypeFragmentBinding by viewBinding(SelectVehicleTypeFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener { requireActivity().onBackPressed() }
        binding.titleText.text = strings.getString(StringResourceIds.selectVehicleTypeTitle)
        binding.messageText.text = strings.getString(StringResourceIds.selectVehicleTypeMessage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list belongs to the destroyed view, so it is cleared to force a fresh load into the
        // new, empty layout.
        vehicleTypes = null
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop, so an unfinished load leaves the list null and is
        // retried on the next start.
        if (vehicleTypes == null) loadVehicleTypes()
    }

    private fun loadVehicleTypes() {
        // Both are hidden so that only the progress view shows while loading, including on retry.
        binding.layout.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        val disposable = vehicleProvider.vehiclesResource
                .fetch().map { it.data as List<VehicleType> }.observeSingleOnMain()
                .doOnSubscribe { binding.progressView.visibility = View.VISIBLE }
                .doFinally { binding.progressView.visibility = View.GONE }
                .subscribe({ vTypes ->
                    val specialVTypes = vTypes.filter { it.special }
                    binding.layout.visibility = View.VISIBLE
                    // At the top level this keeps types whose parentTypeId is null.
                    vehicleTypes = specialVTypes.filter { it.parentTypeId == parentTypeId }
                    // A single type that has children is skipped, and its children are shown
                    // directly.
                    if (vehicleTypes!!.size == 1 && vehicleTypes!![0].children.isNotEmpty()) {
                        vehicleTypes = vehicleTypes!![0].children
                    }
                    populateTypeList(vehicleTypes!!)
                }, { e ->
                    binding.errorView.visibility = View.VISIBLE
                    binding.errorView.showError(e)
                    // Retry repeats the whole load, including the progress and visibility
                    // handling.
                    binding.errorView.onRetryAction = { loadVehicleTypes() }
                })
        disposable.disposeOnStop()
    }

    private fun populateTypeList(list: List<VehicleType>) {
        for (type in list) {
            // getIdentifier returns 0 when no drawable named like transport_group_5 exists.
            val imageRes = resources.getIdentifier("transport_group_${type.id}", "drawable", requireActivity().packageName)
            val view = createTypeItemView(binding.layout, type.name, type.description, imageRes)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.layout.addView(view, -1, -2)
            view.setOnClickListener {
                if (type.children.isNotEmpty()) {
                    // The nested screen lists this type's children, because its id becomes the
                    // parent filter.
                    activityRouter.addFragment(SelectVehicleTypeFragment.newInstance(type.id))
                } else {
                    val title = strings.formatWithMap(
                        StringResourceIds.vehicleModelsTitle, mapOf("tonnage" to (type.description ?: ""))
                    )
                    activityRouter.addFragment(SelectVehicleModelFragment.newInstance(type.id, title))
                }
            }
        }

        // на верхнем уровне добавляем группу «Другое», если она включена в конфиге
        if (parentTypeId == null && appConfigProvider.clientAppConfigStore.showOther()) {
            // "Other" always goes after the loaded types.
            val other = DrawableIds.otherVehicleType
            val view = createTypeItemView(binding.layout, getString(StringResourceIds.otherVehicleType), null, other)
            binding.layout.addView(view, -1, -2)
            view.setOnClickListener { activityRouter.addFragment(SelectVehicleConfirmFragment.newInstance(null, null)) }
        }
    }

    private fun createTypeItemView(parent: ViewGroup, title: String, description: String?, icon: Int): View {
        // It is not attached here because callers add it with their own layout params.
        val itemView = LayoutInflater.from(activity).inflate(LayoutIds.vehicleTypeItem, parent, false)
        itemView.findViewById<TextView>(ResourceIds.title).text = title
        val textView = itemView.findViewById<TextView>(ResourceIds.description)
        textView.setHtmlText(description)
        itemView.findViewById<ImageView>(ResourceIds.icon).setImageResource(icon)
        return itemView
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE
}
