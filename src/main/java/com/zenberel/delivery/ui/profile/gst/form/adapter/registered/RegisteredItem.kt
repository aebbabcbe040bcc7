/*
 * Row data for one period: a year, a label and a registered flag that may be null.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import ui.items.AbstractViewItem

data class RegisteredItem(
    val year: Int,
    val period: CharSequence,
    val registered: Boolean?
) : AbstractViewItem()
