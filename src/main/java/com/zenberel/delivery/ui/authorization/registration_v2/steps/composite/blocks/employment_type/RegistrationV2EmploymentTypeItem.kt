/*
 * Immutable row model for one employment-type choice: its PreferredEmploymentType id, display
 * title, checked state and tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType

data class RegistrationV2EmploymentTypeItem(
    val id: PreferredEmploymentType,
    val title: String,
    val checked: Boolean,
    val tag: String
)
