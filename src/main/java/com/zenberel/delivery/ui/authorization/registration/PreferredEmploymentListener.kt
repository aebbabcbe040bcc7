/*
 * Callback that receives a selected preferred employment type; the value may be null.
 */
package com.zenberel.delivery.ui.authorization.registration

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType

interface PreferredEmploymentListener {
    fun onPreferredEmploymentSelected(type: PreferredEmploymentType?)
}
