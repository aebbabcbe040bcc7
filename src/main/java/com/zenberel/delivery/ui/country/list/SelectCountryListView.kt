/*
 * View contract for the country list. With AddToEndSingle, Moxy keeps only the latest
 * showCountries call and replays it to a view that attaches again.
 */
package com.zenberel.delivery.ui.country.list

import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelectCountryListView : MvpView {

    fun showCountries(countries: List<CountryItem>)
}
