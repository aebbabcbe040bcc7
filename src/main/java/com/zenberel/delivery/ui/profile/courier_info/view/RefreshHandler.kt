/*
 * Turns every invocation into a RefreshRequested message on the given courier info store; calls
 * are not merged, so each one dispatches.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class RefreshHandler(
    private val store: CourierInfoStore,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoMessage.RefreshRequested)
    }
}
