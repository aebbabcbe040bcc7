package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import j5.a_2

class OrderDetailsNavTarget(private val id: String) : a_2 {

    /**
     * Builds the map intent for this order id, with null as the third argument.
     */
    override fun c(context: Context): Intent {
        return OrderDetailsActivity.createMapIntent(context, id, null)
    }
}
