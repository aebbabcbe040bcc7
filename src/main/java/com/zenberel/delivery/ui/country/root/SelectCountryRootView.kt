/*
 * Contract from presenter to fragment. AddToEndSingle keeps only the latest showCountry call and
 * replays it to a reattached view.
 */
package com.zenberel.delivery.ui.country.root

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.model.country.Country

@AddToEndSingle
interface SelectCountryRootView : MvpView {
    fun showCountry(country: Country)
}
