/*
 * Supplies TaxiHomePrefs, creating a new instance from the given context on each createView call.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import ru.mibetec.base.utils.PrefsProvider

class TaxiHomeViewFactory: PrefsProvider<TaxiHomePrefs>() {

    fun createView(context: Context): TaxiHomePrefs =
        TaxiHomePrefs(context)
}
