/*
 * Declares the photo field for the back of a bank account statement, stored as a single image
 * under its own parameter and photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * Defaults to camera only, with no hint and required. Unlike the front-page field, callers can
 * make this one optional.
 */
class BankStatementBackPhotoField(title: Int = R.string.bank_account_statement_back_hint,
                                  hint: Int = 0,
                                  isGalleryAllowed: Boolean = false,
                                  isRequired: Boolean = true) : RegistrationSingleImageField(RegistrationParam.BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
        title, hint, photo = Photo.Type.BANK_ACCOUNT_STATEMENT_BACK_PHOTO, isGalleryAllowed = isGalleryAllowed, isRequired = isRequired)
