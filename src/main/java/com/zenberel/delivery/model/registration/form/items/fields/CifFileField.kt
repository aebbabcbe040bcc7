/*
 * Declares the required file upload field stored under CIF_FILE.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField

/**
 * The accepted MIME type list holds only application/pdf; the help text defaults to its own
 * string.
 */
class CifFileField(title: Int = R.string.profile_cif_file_description, hint: Int = 0, help: Int = R.string.profile_cif_file_help) :
    FileField(RegistrationParam.CIF_FILE, title, hint, help, listOf("application/pdf"), isRequired = true)
