/*
 * Pairs a text requisite with its hint and current value so an adapter delegate can show it as one
 * row.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import ui.items.AbstractViewItem

class RequisiteValueItem(
    val requisite: TextRequisite,
    val hint: String,
    val value: String,
    private val editable: Boolean
) : AbstractViewItem() {

}
