/*
 * A callback object that does nothing when invoked, usable wherever a () -> Unit is required.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

internal object PreviewToolbarNoop : () -> Unit {
    override fun invoke() {}
}
