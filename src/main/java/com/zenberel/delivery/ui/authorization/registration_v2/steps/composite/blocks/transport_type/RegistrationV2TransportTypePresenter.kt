/*
 * Keeps the transport type choice of one registration field in step with the list from the vehicle
 * repository. On the first attach it tags the view's group and renders once. On every attach it
 * also subscribes to the vehicle type resource and renders again on each emission, on the main
 * thread; the subscription is dropped before detach. Each render caches the list and marks as
 * checked the types whose code equals the field's code.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType

class RegistrationV2TransportTypePresenter(
        private val registrationForm: RegistrationForm,
        private val registrationStep: RegistrationFormStep,
        private val registrationField: TransportTypeField,
        private val vehicleProvider: VehicleRepository,
        private val strings: StringResources
) : BaseMoxyPresenter<RegistrationV2TransportTypeView>() {

    /**
     * Cache of the list last sent to the view. The view's selection index points into it, and it
     * is empty until the first render.
     */
    private var transportTypes: List<CourierTransportType> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setGroupTag(RegistrationParam.TRANSPORT_TYPE.paramName)

        renderTransportTypes()
    }

    override fun onViewAttached(view: RegistrationV2TransportTypeView) {
        super.onViewAttached(view)

        vehicleProvider.getVehicleTypeResource()
                .observable
                .observeOnMainObservable()
                .subscribe { renderTransportTypes() }
                .disposeBeforeDetach()
    }

    private fun renderTransportTypes() {
        transportTypes = vehicleProvider.getTransportTypes()

        viewState.showItems(transportTypes.map {
            RegistrationV2TransportTypeItem(
                    transportType = it,
                    title = it.name,
                    isChecked = registrationField.transportTypeCode == it.code,
                    tag = it.name
            )
        })
    }

    fun onTransportTypeSelected(index: Int) {
        // For example, index 2 stores the code of the third cached type. Rendering again reloads
        // the list and moves the checked mark to match the field.
        registrationField.transportTypeCode = transportTypes[index].code
        renderTransportTypes()
    }
}
