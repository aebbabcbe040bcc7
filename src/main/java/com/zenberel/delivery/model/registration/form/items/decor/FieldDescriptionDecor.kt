package com.zenberel.delivery.model.registration.form.items.decor

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.form.structure.FormContainer

/**
 * A non-input explanation shown under a field; its text is a string resource id.
 */
class FieldDescriptionDecor(
    @StringRes
    val textResId: Int
) : FormContainer()
