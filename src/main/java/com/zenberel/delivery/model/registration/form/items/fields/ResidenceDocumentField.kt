/*
 * Required file field for the residential address PDF param that accepts only the application/pdf
 * MIME type. Title and help have default strings, the hint defaults to 0, and callers may override
 * all three.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

class ResidenceDocumentField @JvmOverloads constructor(
    @StringRes title: Int = R.string.profile_residence_document_hint,
    @StringRes hint: Int = 0,
    @StringRes help: Int = R.string.profile_pdf_file_help
) : FileField(
    RegistrationParam.RESIDENTIAL_ADDRESS_PDF,
    title,
    hint,
    help,
    listOf("application/pdf"),
    isRequired = true
)
