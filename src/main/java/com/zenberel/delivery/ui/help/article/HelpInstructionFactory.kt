/*
 * Builds a HelpInstructionPresenter from the fragment's instruction name and URL plus country and
 * strings, so the fragment's arguments must be set before create runs.
 */
package com.zenberel.delivery.ui.help.article

import di.FragmentParamsModule
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources

class HelpInstructionFactory : FragmentParamsModule<HelpInstructionFragment>() {
    fun create(
        fragment: HelpInstructionFragment,
        country: Country,
        strings: StringResources
    ) = HelpInstructionPresenter(
        fragment.instructionName,
        fragment.instructionUrl, country, strings
    )
}
