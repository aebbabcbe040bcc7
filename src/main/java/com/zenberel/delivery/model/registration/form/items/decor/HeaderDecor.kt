/*
 * A form item that carries no input and shows a header from a string resource, optionally marked
 * required, with or without a margin.
 */
package com.zenberel.delivery.model.registration.form.items.decor

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.form.structure.FormContainer

open class HeaderDecor(
    @StringRes
    val text: Int,
    val isRequired: Boolean = false,
    val displayStyle: HeaderDecorDisplayStyle = HeaderDecorDisplayStyle.WITH_MARGIN
) : FormContainer() {

    /**
     * Chooses the header spacing. WITH_MARGIN applies unless the caller passes another style.
     */
    enum class HeaderDecorDisplayStyle {
        WITH_MARGIN,
        WITHOUT_MARGIN
    }
}
