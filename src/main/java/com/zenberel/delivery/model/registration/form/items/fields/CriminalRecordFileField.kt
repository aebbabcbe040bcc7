/*
 * Required file field for the criminal record param that accepts only the application/pdf MIME
 * type; title and help have default strings, the hint defaults to 0, and callers may override all
 * three.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

class CriminalRecordFileField @JvmOverloads constructor(
    @StringRes title: Int = R.string.profile_criminal_record_hint,
    @StringRes hint: Int = 0,
    @StringRes help: Int = R.string.profile_pdf_file_help
) : FileField(
    RegistrationParam.CRIMINAL_RECORD_FILE,
    title,
    hint,
    help,
    listOf("application/pdf"),
    isRequired = true,
)
