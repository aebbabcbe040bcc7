/*
 * Defines a required file field for the tax plate record that accepts only the application/pdf
 * MIME type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

class TrTaxPlateRecordField @JvmOverloads constructor(
    title: Int = R.string.profile_tax_plate_title,
    hint: Int = 0,
    help: Int = R.string.profile_pdf_file_help
) :
    FileField(RegistrationParam.TR_TAX_PLATE_RECORD, title, hint, help, listOf("application/pdf"), true)
