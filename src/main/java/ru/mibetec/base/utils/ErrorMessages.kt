/*
 * Maps a server error code from Errors to the string resource id of a user-facing alert message.
 * Any code without a branch, and a null receiver, returns the caller's fallback id. Several codes
 * share one message: the PAN, passport and ID card errors all resolve to the same invalidDocument
 * string.
 */
package ru.mibetec.base.utils

import ru.mibetec.base.model.network.Consts.Errors
import com.delivery.korea.R.string as AlertStrings

/**
 * Дополняет перечисление ошибок сервера [Errors] и
 * предоставляет для них текстовые сообщения
 */
fun Errors?.resolveErrorMessage(fallback: Int): Int {
    // The receiver is nullable; null matches no branch and falls through to else, the same as any
    // Errors value not named here.
    return when (this) {
        Errors.INVALID_ID_CARD_FRONT_PHOTO -> AlertStrings.invalidIdCardFrontPhoto
        Errors.INVALID_PROMO_CODE -> AlertStrings.invalidPromoCode
        Errors.INVALID_PAYSYS_ID -> AlertStrings.invalidPaysysId
        Errors.COURIER_IS_BANNED -> AlertStrings.courierIsBanned
        Errors.INVALID_EMAIL -> AlertStrings.invalidEmail
        Errors.EMAIL_DUPLICATE -> AlertStrings.emailDuplicate
        Errors.INVALID_BANK_ACCOUNT_NUMBER -> AlertStrings.invalidBankAccountNumber
        Errors.PAYSYS_INVALID -> AlertStrings.paysysInvalid
        Errors.OGRN_INVALID -> AlertStrings.ogrnInvalid
        Errors.INVALID_IFSC_NUMBER -> AlertStrings.invalidIfscNumber
        // Shares invalidDocument with PASSPORT_INVALID and INVALID_ID_CARD, so editing that string
        // changes the message shown for all three codes.
        Errors.INVALID_PAN_NUMBER -> AlertStrings.invalidDocument
        Errors.INVALID_PHONE -> AlertStrings.invalidPhone
        Errors.INCORRECT_RFC -> AlertStrings.incorrectRfc
        Errors.INCORRECT_CIF_PHOTO -> AlertStrings.incorrectCifPhoto
        Errors.INCORRECT_CLABE_NUMBER -> AlertStrings.incorrectClabeNumber
        Errors.INCORRECT_BANK_NAME -> AlertStrings.incorrectBankName
        Errors.INCORRECT_DRIVING_LICENSE_NUMBER -> AlertStrings.incorrectDrivingLicenseNumber
        Errors.INVALID_IBAN_NUMBER -> AlertStrings.invalidIbanNumber
        Errors.INVALID_CNPJ_NUMBER -> AlertStrings.invalidCnpjNumber
        Errors.INVALID_CPF_NUMBER -> AlertStrings.invalidCpfNumber
        Errors.INVALID_INN -> AlertStrings.invalidInn
        Errors.INVALID_SNILS -> AlertStrings.invalidSnils
        Errors.PASSPORT_ALREADY_EXISTS -> AlertStrings.passportAlreadyExists
        Errors.PASSPORT_INVALID -> AlertStrings.invalidDocument
        Errors.INVALID_ID_CARD -> AlertStrings.invalidDocument
        Errors.INVALID_TIN -> AlertStrings.invalidTin
        Errors.MX_INCORRECT_CURP -> AlertStrings.incorrectCurp
        Errors.MX_INCORRECT_VOTER_PHOTO_FACE -> AlertStrings.incorrectVoterPhotoFace
        Errors.INVALID_CIF_PDF -> AlertStrings.invalidCifPdf
        Errors.INVALID_MOTHER_LAST_NAME -> AlertStrings.invalidMotherLastName
        Errors.INVALID_RESIDENTIAL_ADDRESS -> AlertStrings.invalidResidentialAddress
        Errors.RESIDENTIAL_ADDRESS_LENGTH_TOO_SHORT -> AlertStrings.residentialAddressTooShort
        // Resource names do not always mirror the code names, so search by the resource name when
        // editing a message.
        Errors.VEHICLE_REGISTRATION_PLATE_DOESNT_MATCH_VEHICLES -> AlertStrings.vehicleRegistrationPlateMismatch
        else -> fallback
    }
}
