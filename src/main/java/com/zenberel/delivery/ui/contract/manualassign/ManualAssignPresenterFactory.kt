/*
 * Builds the presenter for the manual-assign fragment from the service and string resources,
 * supplying the main scheduler from Schedulers as the one on which accept results are observed.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.zenberel.delivery.model.contract.manualassign.ManualAssignService
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import app.base.Schedulers

class ManualAssignPresenterFactory : FragmentParamsModule<ManualAssignFragment>() {
    fun createPresenter(provider: ManualAssignService, strings: StringResources): ManualAssignPresenter {
        return ManualAssignPresenter(Schedulers.mainScheduler, provider, strings)
    }
}
