/*
 * Lists the repository's vehicles as single choices and checks the one whose code equals
 * field.transportTypeCode. The chosen vehicle's code, not its name, is written back to the field.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationTransportTypeFieldFragment :
    AbstractSingleChoiceFieldFragment<TransportTypeField>() {

    /**
     * Must be set before the list is first queried, because types reads it on first access. After
     * that the list stays cached for this fragment instance.
     */
    lateinit var vehicleProvider: VehicleRepository

    private val types by lazy {
        vehicleProvider.getVehicles()
    }

    override fun getItemCount() = types.size

    override fun createItem(index: Int): ChoiceItem {
        val isChecked = types[index].code == field.transportTypeCode

        return ChoiceItem(
            title = types[index].name,
            isChecked = isChecked
        )
    }

    override fun getRegistrationParam(): RegistrationParam = RegistrationParam.VEHICLE_TYPE_ID

    override fun selectItem(index: Int) {
        field.transportTypeCode = types[index].code
    }

    companion object
}
