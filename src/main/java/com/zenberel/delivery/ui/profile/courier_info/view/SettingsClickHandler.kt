/*
 * Wraps the courier info store in a no-argument callback that dispatches SettingsClicked once for
 * each invocation.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class SettingsClickHandler(
    private val store: CourierInfoStore,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoMessage.SettingsClicked)
    }
}
