package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class OrderDetailsNavTarget(private val id: String) : ActivityScreen {

    /**
     * Builds the map intent for this order id, with null as the third argument.
     */
    override fun createIntent(context: Context): Intent {
        return OrderDetailsActivity.createMapIntent(context, id, null)
    }
}
