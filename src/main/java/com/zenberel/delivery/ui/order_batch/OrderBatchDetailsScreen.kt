/*
 * A navigation target that opens the order batch details for a given id.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import navigation.ProfileScreen

class OrderBatchDetailsScreen(private val orderBatchId: Long) : ProfileScreen {

    /**
     * The refresh id is null, so no order list refresh id is passed to the details screen.
     */
    override fun createIntent(context: Context): Intent =
        OrderBatchDetailsActivity.newIntent(context, orderBatchId, null)
}
