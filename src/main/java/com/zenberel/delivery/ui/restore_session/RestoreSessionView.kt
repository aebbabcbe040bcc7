/*
 * Screen contract that passes a nullable locale, which selects the optional second-language texts.
 */
package com.zenberel.delivery.ui.restore_session

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import java.util.Locale

@AddToEndSingle
interface RestoreSessionView : MvpView {
    fun showError(countryLocale: Locale?)
    fun showLoading(countryLocale: Locale?)
}
