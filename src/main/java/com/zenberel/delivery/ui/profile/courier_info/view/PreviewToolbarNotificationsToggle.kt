/*
 * A callback that flips a shared Compose boolean state each time it is invoked, so anything
 * reading that state recomposes with the opposite value.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.runtime.MutableState

internal class PreviewToolbarNotificationsToggle(
    private val hasUnreadNotifications: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Reads the current value and writes its negation: false becomes true and true becomes
        // false.
        hasUnreadNotifications.value = hasUnreadNotifications.value.not()
    }
}
