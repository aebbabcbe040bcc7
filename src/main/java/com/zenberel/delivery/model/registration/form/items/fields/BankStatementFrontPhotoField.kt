/*
 * Declares the photo field for the front of a bank account statement, stored as a single image
 * under its own parameter and photo type.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * The required flag is always true. By default the hint is a sub-description string, and gallery
 * picking is off.
 */
class BankStatementFrontPhotoField(title: Int = R.string.bank_account_statement_front_hint,
                                   hint: Int = R.string.bank_account_statement_front_sub,
                                   isGalleryAllowed: Boolean = false) : RegistrationSingleImageField(
    RegistrationParam.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO, title, hint,
    photo = Photo.Type.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO, isGalleryAllowed = isGalleryAllowed, isRequired = true)
