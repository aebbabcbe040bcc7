/*
 * Adapts the courier info store to a no-argument callback: every invocation dispatches a
 * BackClicked message, and repeated taps are not debounced.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class BackClickHandler(
    private val store: CourierInfoStore,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoMessage.BackClicked)
    }
}
