/*
 * Builds the presenter, taking the formatter and string resources as parameters and the tariff
 * details from the fragment itself.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import di.FragmentParamsModule
import ru.mibetec.base.formatter.templates.ApiTemplateFormatterContract
import ru.mibetec.base.resource.strings.StringResources

class PresenterFactory : FragmentParamsModule<FullTariffDetailsDialogFragment>() {

    fun create(
        fragment: FullTariffDetailsDialogFragment,
        apiTemplateFormatterContract: ApiTemplateFormatterContract,
        strings: StringResources,
    ): FullTariffDetailsPresenter {
        return FullTariffDetailsPresenter(
            details = fragment.getDetails(),
            formatter = apiTemplateFormatterContract,
            strings = strings
        )
    }
}
