/*
 * Field that exposes a Requisite, possibly null, and whose read-only mode callers can set.
 */
package com.zenberel.delivery.ui.profile.settings.views

import com.zenberel.delivery.model.user.requisites.structure.Requisite

interface RequisiteField {
    val requisite: Requisite?

    fun setReadOnly(editable: Boolean)
}
