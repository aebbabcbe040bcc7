package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.View
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationTransportTypeFieldFragment : SingleChoiceFieldFragment<TransportTypeField>() {

  lateinit var vehicleProvider: VehicleRepository

  /**
   * Fetched once per fragment; every index below refers to this same list.
   */
  private val types by lazy { vehicleProvider.getTransportTypes() }

  override fun getOptionCount() = types.size

  override fun getOption(index: Int) =
    ChoiceOption(types[index].name, types[index].code == field.transportTypeCode)

  override fun getParam() = RegistrationParam.TRANSPORT_TYPE

  override fun onOptionSelected(index: Int) {
    field.transportTypeCode = types[index].code
  }

  override fun onViewCreated(
    view: View,
    bundle: Bundle?,
  ) {
    super.onViewCreated(view, bundle)

    // Defaults to the first type when none is chosen, which needs at least one transport type in
    // the list. The options were drawn before the default, so they are redrawn to check it.
    if (field.transportTypeCode == null) {
      field.transportTypeCode = types[0].code
      refreshOptions()
    }
  }

  companion object
}
