/*
 * Dispatches SelfEmployedClicked with the banner of the view state captured at construction, so a
 * later state is never consulted.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState

internal class SelfEmployedClickHandler(
    private val store: CourierInfoStore,
    private val state: CourierInfoViewState
) : () -> Unit {
    override fun invoke() {
        // Because of the !!, a call throws NullPointerException when that state has no
        // selfEmployedBanner.
        store.dispatch(CourierInfoMessage.SelfEmployedClicked(state.selfEmployedBanner!!.banner))
    }
}
