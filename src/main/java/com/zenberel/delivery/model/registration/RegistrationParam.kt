/*
 * Fixed catalogue of registration fields, each pairing the key used in requests with the kind of
 * value it carries: text, image, file or boolean. The enum constant is the in-app identity and
 * paramName is the key, and the two often differ. Derive nothing from the constant name. Other
 * RegistrationParamSpec types, such as BooleanRegistrationParam, can supply names outside this
 * list.
 */
package com.zenberel.delivery.model.registration

enum class RegistrationParam(
    override val paramName: String,
    override val paramType: ParamType
) : RegistrationParamSpec {
    /**
     * Keys are mostly snake_case forms of the field but not always, so check each paramName before
     * relying on it.
     */
    PHONE("phone", ParamType.TEXT),
    CODE("code", ParamType.TEXT),
    SPEC_TRANSPORT("spec_transport", ParamType.TEXT),
    SPEC_SEGMENT("spec_segment", ParamType.TEXT),
    /**
     * One of three BOOLEAN entries, with LEGAL_ENTITY and HAS_BICYCLE.
     */
    SPEC_EXPLANATION_REQUIRED("spec_explanation_required", ParamType.BOOLEAN),
    REGION_ID("region_id", ParamType.TEXT),
    /**
     * The key carries a user_ prefix that the constant name lacks.
     */
    NAME("user_name", ParamType.TEXT),
    SURNAME("user_surname", ParamType.TEXT),
    /**
     * The key is name_suffix, not a surname form.
     */
    SURNAME_SUFFIX("name_suffix", ParamType.TEXT),
    MOTHER_NAME("mother_last_name", ParamType.TEXT),
    MIDDLE_NAME("user_middlename", ParamType.TEXT),
    EMAIL("email", ParamType.TEXT),
    /**
     * Photo keys picture1 to picture3 are numbered: the face photo is picture3, and the two
     * passport photos are picture1 and picture2.
     */
    FACE_PHOTO("picture3", ParamType.IMAGE),
    BIRTH_DATE("date_of_birth", ParamType.TEXT),
    PASSPORT_SERIES_NUMBER("passport_number", ParamType.TEXT),
    PASSPORT_PHOTO1("picture1", ParamType.IMAGE),
    PASSPORT_PHOTO2("picture2", ParamType.IMAGE),
    SNILS_PHOTO("snils_photo", ParamType.IMAGE),
    INN_PHOTO("inn_photo", ParamType.IMAGE),
    EMERGENCY_CONTACT_PERSON("emergency_contact_person", ParamType.TEXT),
    EMERGENCY_CONTACT_PHONE("emergency_contact_phone", ParamType.TEXT),
    /**
     * Declared TEXT, unlike the three BOOLEAN flags.
     */
    RULES_ACCEPTED("rules_accepted", ParamType.TEXT),
    CURP_NUMBER("curp_number", ParamType.TEXT),
    VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo", ParamType.IMAGE),
    VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo", ParamType.IMAGE),
    /**
     * One of four FILE entries, with CRIMINAL_RECORD_FILE, RESIDENTIAL_ADDRESS_PDF and
     * TR_TAX_PLATE_RECORD. Its cif_ prefix is shared with TAX_ID_PHOTO's cif_photo.
     */
    CIF_FILE("cif_pdf", ParamType.FILE),
    CLABE_NUMBER("clabe_number", ParamType.TEXT),
    ACCOUNT_STATUS_PHOTO("account_status_photo", ParamType.IMAGE),
    LEGAL_ENTITY("is_legal", ParamType.BOOLEAN),
    DRIVING_LICENSE_NUMBER("driving_license_number", ParamType.TEXT),
    DRIVING_LICENSE_PHOTO("driving_license_photo", ParamType.IMAGE),
    DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo", ParamType.IMAGE),
    LEGAL_CERTIFICATE_PHOTO("legal_certificate_photo", ParamType.IMAGE),
    LEGAL_CONFIRMATION_PHOTO("legal_confirmation_photo", ParamType.IMAGE),
    /**
     * The key has no front part, unlike the back photo's bank_account_statement_back_photo.
     */
    BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo", ParamType.IMAGE),
    BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo", ParamType.IMAGE),
    BANK_ID("bank_id", ParamType.TEXT),
    /**
     * The Russian bank fields use the paysys_ keys, separate from bank_id and bank_account_number.
     */
    RUSSIA_BIC("paysys_id", ParamType.TEXT),
    RUSSIA_BANK_ACCOUNT_NUMBER("paysys_account", ParamType.TEXT),
    BANK_ACCOUNT_NUMBER("bank_account_number", ParamType.TEXT),
    BANK_ACCOUNT_HOLDER_NAME("bank_account_holder_name", ParamType.TEXT),
    ID_CARD_FRONT_PHOTO("id_card_front_photo", ParamType.IMAGE),
    ID_CARD_BACK_PHOTO("id_card_back_photo", ParamType.IMAGE),
    ID_CARD_NUMBER("id_card_number", ParamType.TEXT),
    PH_ADDRESS_STREET("home_street", ParamType.TEXT),
    PH_ADDRESS_CITY("home_city", ParamType.TEXT),
    PH_ADDRESS_PROVINCE("home_province", ParamType.TEXT),
    /**
     * Same key as BR_REGISTRATION_PLATE, so these two entries differ only by enum identity, not by
     * paramName.
     */
    VN_VEHICLE_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT),
    VN_ADDRESS("residential_address", ParamType.TEXT),
    IBAN_NUMBER("iban_number", ParamType.TEXT),
    CRIMINAL_RECORD_FILE("criminal_record_pdf", ParamType.FILE),
    RESIDENTIAL_ADDRESS_PDF("residential_address_pdf", ParamType.FILE),
    TAX_ID_PHOTO("cif_photo", ParamType.IMAGE),
    TAX_ID_NUMBER("tax_id_number", ParamType.TEXT),
    TAX_ID_NUMBER_BRAZIL("cpf_number", ParamType.TEXT),
    TAX_ID_NUMBER_LEGAL_BRAZIL("cnpj_number", ParamType.TEXT),
    NBI_CLEARANCE_PHOTO("nbi_clearance_photo", ParamType.IMAGE),
    VEHICLE_ORCR_PHOTO("vehicle_orcr_photo", ParamType.IMAGE),
    PAN_CARD_PHOTO("pan_card_photo", ParamType.IMAGE),
    PAN_NUMBER("pan_number", ParamType.TEXT),
    /**
     * The key is vehicle_type_id, separate from SPEC_TRANSPORT's spec_transport.
     */
    TRANSPORT_TYPE("vehicle_type_id", ParamType.TEXT),
    HAS_BICYCLE("has_bicycle", ParamType.BOOLEAN),
    CITIZENSHIP("citizenship", ParamType.TEXT),
    PREFERRED_EMPLOYMENT_TYPE("employment_type", ParamType.TEXT),
    TR_WORKING_TYPE("turkish_working_type", ParamType.TEXT),
    TR_TAX_PLATE_RECORD("tax_plate_record_pdf", ParamType.FILE),
    PROMO_CODE("referral_promo_code", ParamType.TEXT),
    /**
     * The key is account_number, distinct from BANK_ACCOUNT_NUMBER's bank_account_number.
     */
    IN_BANK_ACCOUNT_NUMBER("account_number", ParamType.TEXT),
    IN_IFSC_NUMBER("ifsc_number", ParamType.TEXT),
    IN_GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS("gst_compliance_acknowledgement_status", ParamType.TEXT),
    /**
     * Shares vehicle_registration_plate with VN_VEHICLE_REGISTRATION_PLATE, so a lookup by key
     * alone cannot tell the two apart.
     */
    BR_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT),
    BR_REGISTRATION_PHOTO("crv_photo", ParamType.IMAGE),
}
