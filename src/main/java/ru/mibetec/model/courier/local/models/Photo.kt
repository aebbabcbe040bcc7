/*
 * Collects a courier's document photos from one flat JSON object. Each Type carries the field name
 * to look up, and fromJson tries every type in declaration order, keeping only those that yield a
 * URL. The result therefore has at most one photo per type and follows the enum's order, so
 * reordering the constants reorders the list.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

class Photo(val type: Type, val url: String) {
    companion object PhotoParser {
        fun fromJson(json: JSONObject): List<Photo> {
            // A key for which getStringOrNull gives null is skipped; for example, JSON holding
            // only face_photo and inn_photo gives [FACE, INN].
            return Type.values().mapNotNull { type ->
                val url = json.getStringOrNull(type.key)
                url?.let { Photo(type, it) }
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    enum class Type(val key: String) {
        FACE("face_photo"),
        PASSPORT1("passport_first_page"),
        PASSPORT2("passport_second_page"),
        STUDENT_ID("student_card"),
        OGRN("OGRN_photo"),
        DRIVING_LICENSE("driving_license"),
        SNILS("snils_photo"),
        INN("inn_photo"),
        SELFIE("selfie_photo"),
        RESIDENTIAL_ADDRESS_PHOTO("residential_address_photo"),
        BACKPACK_RECEIVED_PHOTO("backpack_received_photo"),
        BACKPACK_RETURNED_PHOTO("backpack_returned_photo"),
        VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo"),
        VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo"),
        DRIVING_LICENSE_PHOTO("driving_license_photo"),
        CIF_PHOTO("cif_photo"),
        ACCOUNT_STATUS_PHOTO("account_status_photo"),
        ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo"),
        BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo"),
        BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo"),
        LEGAL_CERTIFICATE_PHOTO("legal_certificate"),
        VEHICLE_REGISTRATION("crv_photo"),
        PAN_CARD_PHOTO("pan_card_photo"),
        ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo"),
        ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo"),
        DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo"),
        DRIVING_LICENSE_BACK_PHOTO("driving_license_back_photo"),
        NBI_CLEARANCE_PHOTO("nbi_clearance_photo"),
        VEHICLE_ORCR_PHOTO("vehicle_orcr_photo"),
        CRIMINAL_RECORD_PHOTO("criminal_record_photo"),
        LEGAL_CONFIRMATION_PHOTO("legal_confirmation_photo"),
        ID_CARD_FRONT_PHOTO("id_card_front_photo"),
        ID_CARD_BACK_PHOTO("id_card_back_photo")
        ;
    }

    /**
     * Photo is not a data class, so this override supplies the readable form, while equality stays
     * by identity.
     */
    override fun toString(): String {
        return "Photo(type=$type, url='$url')"
    }
}
