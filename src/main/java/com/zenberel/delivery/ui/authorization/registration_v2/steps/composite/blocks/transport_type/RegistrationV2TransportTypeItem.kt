/*
 * Data for one radio row: the source type, its shown title, whether it is checked, and the
 * button's tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import ru.mibetec.model.vehicle.local.CourierTransportType

data class RegistrationV2TransportTypeItem(
        val transportType: CourierTransportType,
        val title: String,
        val isChecked: Boolean,
        val tag: String
)
