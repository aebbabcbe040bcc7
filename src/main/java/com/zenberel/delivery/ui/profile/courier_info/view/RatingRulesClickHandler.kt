/*
 * Each call of this no-argument callback dispatches one RatingRulesClicked message to the courier
 * info store it was built with.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class RatingRulesClickHandler(
    private val store: CourierInfoStore,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoMessage.RatingRulesClicked)
    }
}
