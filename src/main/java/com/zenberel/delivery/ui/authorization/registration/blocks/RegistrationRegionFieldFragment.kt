/*
 * Shows the region chosen in the registration form and lets the user pick another one from a
 * bottom sheet listing every region the provider returns. A pick is written to the field, shown in
 * the label and saved through the provider with errors ignored. The save subscription is disposed
 * with the fragment.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationFieldRegionFragmentBinding
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import javax.inject.Inject
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showSingleChoice
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.region.local.Region

class RegistrationRegionFieldFragment : RegistrationFieldFragment<RegionField>() {
    private val binding by viewBinding(RegistrationFieldRegionFragmentBinding::inflate)

    @Inject
    lateinit var provider: RegionProvider2

    /**
     * The sheet opens with no row preselected (-1) when the field has no region yet.
     */
    private fun onCurrentRegionPressed(currentRegion: Region?, allRegions: List<Region>) {
        showSingleChoice(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            items = allRegions.map { region ->
                SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(region.name))
            },
            defaultIndex = if (currentRegion == null) {
                -1
            } else {
                // If the current region is missing from the list, indexOfFirst also gives -1, the
                // same as having no region.
                allRegions.indexOfFirst { it.id == currentRegion.id }
            },
            onItemSelected = { index ->
                val selectedRegion = allRegions[index]
                field.region = selectedRegion
                binding.regionName.text = selectedRegion.name
                provider.saveRegion(selectedRegion)
                    .observeCompletableOnMain()
                    .onErrorComplete()
                    .subscribe()
                    .disposeOnDestroy()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.regionName.text = field.region?.name
        view.setOnClickListener {
            // The region list is read from the provider on each tap, not cached.
            onCurrentRegionPressed(field.region, provider.getAllRegions())
        }
    }
}
