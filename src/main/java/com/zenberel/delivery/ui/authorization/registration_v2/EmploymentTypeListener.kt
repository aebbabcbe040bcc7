/*
 * Callback for the chosen preferred employment type, where null may be passed.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType

interface EmploymentTypeListener {
    fun onEmploymentTypeSelected(data: PreferredEmploymentType?)
}
