/*
 * Keeps the chosen transport type in a registration form field and builds the item list from the
 * vehicle repository. publishItems reads the current vehicles into transportTypes and marks the
 * one whose code equals the field's transportTypeCode. It runs on first attach, on each vehicles
 * resource state change while a view is attached, and after each selection.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType

class RegistrationV2TransportTypePresenter(
    private val registrationField: TransportTypeField,
    private val vehicleProvider: VehicleRepository
) : BaseMoxyPresenter<RegistrationV2TransportTypeView>() {

    /**
     * Filled by each publish. The index passed to onItemSelected refers to this list, so it must
     * match the order of the items last shown.
     */
    private var transportTypes: List<CourierTransportType> = emptyList()

    override fun onViewAttached(view: RegistrationV2TransportTypeView) {
        super.onViewAttached(view)
        // Each state emission re-reads getVehicles through publishItems. The subscription ends
        // when the view detaches.
        vehicleProvider.getVehiclesResource().observeState()
            .observeObservableOnMain()
            .subscribe { publishItems() }
            .disposeOnDetach()
    }

    fun onItemSelected(index: Int) {
        // After storing the code, the list is republished so the checked flags come from the field
        // rather than from the view.
        registrationField.transportTypeCode = transportTypes[index].code
        publishItems()
    }

    // region Events
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setGroupTag(RegistrationParam.VEHICLE_TYPE_ID.paramName)
        publishItems()
    }
    // endregion

    // region Publishing
    private fun publishItems() {
        transportTypes = vehicleProvider.getVehicles()
        viewState.showItems(
            transportTypes.map {
                RegistrationV2TransportTypeItem(
                    transportType = it,
                    title = it.name,
                    isChecked = registrationField.transportTypeCode == it.code,
                    tag = it.name
                )
            }
        )
    }
    // endregion
}
