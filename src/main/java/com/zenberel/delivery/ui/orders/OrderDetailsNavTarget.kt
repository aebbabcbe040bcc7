/*
 * Navigation target that opens the details screen of one order by its id, passing null as the
 * third argument of OrderDetailsActivity.createMapIntent.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import navigation.ProfileScreen

class OrderDetailsNavTarget(private val id: String) : ProfileScreen {

    override fun createIntent(context: Context): Intent {
        return OrderDetailsActivity.createMapIntent(context, id, null)
    }
}
