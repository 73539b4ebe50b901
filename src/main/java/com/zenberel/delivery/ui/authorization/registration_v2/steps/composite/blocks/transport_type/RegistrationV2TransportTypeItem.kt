/*
 * Holds one transport type row: its type, title, checked state and radio button tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import ru.mibetec.model.vehicle.local.CourierTransportType

data class RegistrationV2TransportTypeItem(
    val transportType: CourierTransportType,
    val title: String,
    val isChecked: Boolean,
    val tag: String,
)
