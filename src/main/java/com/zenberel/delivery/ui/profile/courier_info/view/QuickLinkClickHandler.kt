/*
 * Adapts the store to a one-argument callback: each QuickLink passed in is wrapped unchanged in a
 * QuickLinkClicked message and dispatched, repeated clicks included.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.QuickLink
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class QuickLinkClickHandler(
    private val store: CourierInfoStore,
) : (QuickLink) -> Unit {
    override fun invoke(it: QuickLink) {
        store.dispatch(CourierInfoMessage.QuickLinkClicked(it))
    }
}
