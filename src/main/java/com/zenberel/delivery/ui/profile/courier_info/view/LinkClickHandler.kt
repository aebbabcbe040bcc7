/*
 * Forwards each link string it receives to the courier info store inside a LinkClicked message,
 * unchanged, so empty or repeated strings are dispatched too.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.CourierInfoMessage

internal class LinkClickHandler(
    private val store: CourierInfoStore,
) : (String) -> Unit {
    override fun invoke(it: String) {
        store.dispatch(CourierInfoMessage.LinkClicked(it))
    }
}
