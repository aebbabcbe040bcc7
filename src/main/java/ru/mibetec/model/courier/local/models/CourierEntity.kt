/*
 * Builds an immutable courier profile from a server JSON object, then compares, hashes and prints
 * it property by property. Data enters only through fromServerJson. It reads the courier object
 * key by key, takes ready-made contract statistics and the known transport types from the caller,
 * and derives databaseId from the email or the phone. Required keys are read with org.json getters
 * that throw when a key is absent. Optional keys fall back to null or to fixed defaults. equals,
 * hashCode and toString are written by hand over the same property list, so they have to change
 * together with the constructor.
 */
package ru.mibetec.model.courier.local.models

import com.zenberel.delivery.model.balance.local.Balance
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONObject
import ru.mibetec.base.utils.getBoolean
import ru.mibetec.base.utils.getBooleanOrNull
import ru.mibetec.base.utils.getDateTime
import ru.mibetec.base.utils.getDoubleOrNull
import ru.mibetec.base.utils.getIntOrNull
import ru.mibetec.base.utils.getJsonObjectOrNull
import ru.mibetec.base.utils.getLocalDate
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.base.utils.toStringList
import ru.mibetec.model.vehicle.local.CourierTransportType

/**
 * Every property is a val set once at construction, so an instance never changes after it is
 * built. Adding or removing a property means editing the constructor, fromServerJson, equals,
 * hashCode and toString together. None of them is generated, and a property left out of one of
 * them is silently ignored there.
 */
class CourierEntity(
    val id: Int,
    val status: CourierEntity.Status,
    val databaseId: Int,
    val email: String?,
    val working: Boolean,
    val name: String?,
    val surname: String?,
    val middleName: String?,
    val address: String?,
    val addressPostalIndex: String?,
    val regionId: Int,
    val phone: String,
    val passportNumber: String?,
    val passportEmitterDate: LocalDate?,
    val passportAddress: String?,
    val passportPostalIndex: String?,
    val dateOfBirth: LocalDate?,
    val inn: String?,
    val isTimetableAvailable: Boolean,
    val isTimetableEnabled: Boolean,
    val bankId: String?,
    val bankAccount: String?,
    val bankIdLegal: String?,
    val bankAccountLegal: String?,
    val maskedBankCardNumbers: List<String>,
    val hasActiveTimeslots: Boolean,
    val isBankIntegrationEnabled: Boolean,
    val isBankIntegrationAllowed: Boolean,
    val rating: Double,
    val calculatedRating: Double?,
    val balanceLicHoldAmount: BigDecimal?,
    val statusReadableName: String?,
    val registeredDate: DateTime?,
    val deviceStatus: DeviceStatus,
    val isLegal: Boolean,
    val ogrn: String?,
    val isRequestCallAllowed: Boolean,
    val bankCardIntegrationCodes: List<String>,
    val bankAccountNumber: String?,
    val withdrawalBankId: Int?,
    val appReferralLink: String?,
    val isRouteExists: Boolean,
    val isTimeslotsEnabled: Boolean,
    val isOrderBatchesEnabled: Boolean,
    val isOrderListTabHidden: Boolean,
    val isSingleTapBookingEnabled: Boolean,
    val unseenTimeSlotDaysCount: Int,
    val shouldShowCompletedContractsCount: Boolean,
    val completedContractsCount: Int,
    val russianSelfEmployedStatus: RussianSelfEmployedStatus,
    val sberbankCodLogin: String?,
    val sberbankCodPassword: String?,
    val timeSlotVisibilityDaysCount: Int,
    val banTitle: String?,
    val banDetails: String?,
    val banContact: String?,
    val banEndTime: DateTime?,
    val ban: Ban?,
    val promoCode: String?,
    val earningsIncreasedPercent: Int?,
    val rawEditableFields: List<String>,
    val rawHiddenFields: List<String>,
    val achievements: List<Achievement>,
    val recommenders: List<Recommender>,
    val photos: List<Photo>,
    val balances: List<Balance>,
    val defaultMainScreen: MainScreen,
    val tapToGoAccessCode: String?,
    val isSelfieEnabled: Boolean,
    val isStatisticsHidden: Boolean,
    val hasBicycle: Boolean,
    val isBackpackSectionAvailable: Boolean,
    val isBackpackPublicOfferAccepted: Boolean,
    val recruiterStatistics: ReferralStatistics?,
    val contractsStatistics: ContractsStatistics,
    val statistics: Statistics,
    val courierTransportType: CourierTransportType?,
    val vacsPaymentData: VacsPaymentData?,
    val reminder: Reminder?,
    val quarantine: Quarantine?,
    val taxiModeActivityRating: Int?,
    val isWorkingInTaxiMode: Boolean,
    val isTaxiModeAutoAssignEnabled: Boolean,
    val isTaxiModeAutoAssignSettable: Boolean,
    val isPartnerCourier: Boolean,
    val visibleMapLayers: List<String>
) {
    // Holds only the JSON factory and its key derivation. Nothing here keeps state between calls.
    companion object {
        // Database id is the hash of the email, or of the phone when the email is missing or blank
        private fun hashOfEmailOrPhone(email: String?, phone: String): Int = if (!email.isNullOrBlank()) {
            // A non-blank email wins even when a phone is also present. For example, the email
            // "ab" gives String.hashCode 97*31+98 = 3105, whatever the phone is.
            email.hashCode()
        } else if (phone.isNotBlank()) {
            // Reached only when the email is null, empty or whitespace. In that case the phone
            // string's hash is used, so a courier whose email turns blank gets a different
            // databaseId.
            phone.hashCode()
        } else {
            // Both values are blank here. The exception is not caught in this class, so
            // fromServerJson fails for the whole profile.
            throw IllegalStateException()
        }

        /**
         * The caller supplies the courier id apart from the JSON, an optional device object,
         * contract statistics that are stored unchanged, and the transport types used to resolve
         * vehicle_type_id. That lookup takes the first type whose code equals the int and gives
         * null when none matches, while a missing vehicle_type_id key throws. Any JSONException,
         * NumberFormatException or exception from a nested parser leaves this call, and no entity
         * is returned.
         */
        fun fromServerJson(
            id: Int,
            json: JSONObject,
            deviceJson: JSONObject?,
            contractsStatistics: ContractsStatistics,
            courierTransportTypes: List<CourierTransportType>
        ): CourierEntity {
            // Read before the constructor call because it feeds both the email property and the
            // databaseId hash.
            val email = json.getStringOrNull("email")
            // Phone is mandatory: org.json getString throws JSONException when the key is absent.
            // The same value is used for both phone and databaseId.
            val phone = json.getString("phone")
            // Named arguments let this order differ from the constructor's, and Kotlin evaluates
            // them as written here, so an earlier bad key throws before later keys are read. Plain
            // getBoolean, getInt, getDouble, getString and getJSONArray make a key required. The
            // OrNull helpers with an elvis give a fallback, and the two-argument getBoolean passes
            // its own default: true for is_selfie_enabled and false for the others.
            // hasActiveTimeslots and isPartnerCourier use isNull, so an absent key and an explicit
            // JSON null both give false. deviceStatus is APPROVED when deviceJson or its status is
            // missing.
            return CourierEntity(
                id = id,
                databaseId = hashOfEmailOrPhone(email, phone),
                email = email,
                working = json.getBoolean("is_working"),
                name = json.getStringOrNull("user_name"),
                surname = json.getStringOrNull("user_surname"),
                middleName = json.getStringOrNull("user_middlename"),
                address = json.getStringOrNull("residential_address"),
                addressPostalIndex = json.getStringOrNull("postal_code"),
                regionId = json.getInt("region_id"),
                phone = phone,
                passportNumber = json.getStringOrNull("passport_number"),
                passportEmitterDate = json.getLocalDate("passport_issue_date"),
                passportAddress = json.getStringOrNull("passport_registration"),
                passportPostalIndex = json.getStringOrNull("passport_postal_code"),
                dateOfBirth = json.getLocalDate("date_of_birth"),
                inn = json.getStringOrNull("inn"),
                isTimetableAvailable = json.getBoolean("is_timetable_allowed"),
                isTimetableEnabled = json.getBoolean("is_timetable_enabled"),
                bankId = json.getStringOrNull("paysys_id"),
                bankAccount = json.getStringOrNull("paysys_account"),
                bankIdLegal = json.getStringOrNull("bic"),
                bankAccountLegal = json.getStringOrNull("bank_pay_acc"),
                maskedBankCardNumbers = json.getJSONArray("masked_bank_card_numbers").toStringList(),
                hasActiveTimeslots = !json.isNull("active_time_slot"),
                isBankIntegrationEnabled = json.getBoolean("is_bank_card_integration_enabled"),
                isBankIntegrationAllowed = json.getBoolean("is_bank_card_integration_allowed"),
                rating = json.getDouble("rating"),
                calculatedRating = json.getDoubleOrNull("calculated_rating"),
                balanceLicHoldAmount = BigDecimal(json.getString("balance_lic_hold_amount")),
                status = Status.fromKey(json.getString("status")),
                statusReadableName = json.getStringOrNull("registration_state"),
                registeredDate = json.getDateTime("registered_datetime"),
                deviceStatus = deviceJson?.getStringOrNull("status")?.let { DeviceStatus.fromKey(it) }
                    ?: DeviceStatus.APPROVED,
                isLegal = json.getBoolean("is_legal"),
                ogrn = json.getStringOrNull("OGRN_num"),
                isRequestCallAllowed = json.getBoolean("is_request_call_allowed"),
                bankCardIntegrationCodes = json.getJSONArray("bank_card_integration_instruction_codes")
                    .toStringList(),
                bankAccountNumber = json.getStringOrNull("bank_account_number"),
                withdrawalBankId = json.getIntOrNull("bank_id"),
                appReferralLink = json.getStringOrNull("app_referral_link"),
                isRouteExists = json.getBoolean("is_route_exists"),
                isTimeslotsEnabled = json.getBoolean("are_time_slots_enabled"),
                isOrderBatchesEnabled = json.getBooleanOrNull("are_order_batches_available")
                    ?: false,
                isOrderListTabHidden = json.getBooleanOrNull("is_order_list_tab_hidden")
                    ?: false,
                isSingleTapBookingEnabled = json.getBooleanOrNull("is_build_nice_route_button_available")
                    ?: false,
                unseenTimeSlotDaysCount = json.getInt("unseen_time_slot_days_count"),
                shouldShowCompletedContractsCount = json.getBooleanOrNull("should_show_completed_contracts_count") ?: false,
                completedContractsCount = json.getIntOrNull("completed_contracts_count") ?: 0,
                russianSelfEmployedStatus = RussianSelfEmployedStatus.fromName(
                    json.getStringOrNull("last_self_employed_request_status")
                ),
                sberbankCodLogin = json.getStringOrNull("sberbank_cod_login"),
                sberbankCodPassword = json.getStringOrNull("sberbank_cod_password"),
                timeSlotVisibilityDaysCount = json.getInt("time_slot_visibility_days_count"),
                banTitle = json.getStringOrNull("ban_title"),
                banDetails = json.getStringOrNull("ban_details"),
                banContact = json.getStringOrNull("ban_contact"),
                banEndTime = json.getDateTime("ban_end_datetime"),
                ban = json.getStringOrNull("ban_reason")?.let { banReason ->
                    val reason = Ban.Reason.fromValue(banReason)
                    // ban_debt is optional and becomes ZERO when absent, unlike
                    // balance_lic_hold_amount, which must be present and parse as a number. A
                    // value such as "150.00" keeps its scale of two, which matters because
                    // BigDecimal equality in equals is scale-sensitive.
                    val debt = json.getStringOrNull("ban_debt")?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                    // A Ban exists only when ban_reason is present. banTitle, banDetails,
                    // banContact and banEndTime are read separately from it, so they can hold
                    // values while ban is null.
                    Ban(reason, debt)
                },
                promoCode = json.getStringOrNull("referral_promo_code"),
                earningsIncreasedPercent = json.getIntOrNull("earnings_increased_percents"),
                rawEditableFields = json.getJSONArray("editable_fields").toStringList(),
                rawHiddenFields = json.getJSONArray("hidden_fields").toStringList(),
                achievements = json.getJSONArray("achievements").mapJsonArray {
                    // achievements is a required array key: org.json getJSONArray throws when it
                    // is missing. mapJsonArray builds the list from its elements through the
                    // Achievement constructor.
                    Achievement(it)
                },
                recommenders = json.getJSONArray("recomm").mapJsonArray {
                    // recommenders come from the required "recomm" array, and each element is
                    // parsed by Recommender.parse.
                    Recommender.parse(it)
                },
                photos = Photo.fromJson(json),
                balances = json.getJSONArray("balances").mapJsonArray {
                    // Balance is the imported type from the balance package, built once for each
                    // element of the required balances array.
                    Balance(it)
                },
                defaultMainScreen = json.getStringOrNull("default_main_screen")?.let {
                    // An absent default_main_screen gives ORDERS_ENABLED. A present value is
                    // mapped by MainScreen.fromValue, and how that handles unknown strings decides
                    // whether this step can fail.
                    MainScreen.fromValue(it)
                } ?: MainScreen.ORDERS_ENABLED,
                tapToGoAccessCode = json.getStringOrNull("ibox_access_code"),
                isSelfieEnabled = json.getBoolean("is_selfie_enabled", true),
                isStatisticsHidden = json.getBoolean("hide_all_statistics", false),
                hasBicycle = json.getBooleanOrNull("has_bicycle") ?: false,
                isBackpackSectionAvailable = json.getBooleanOrNull("is_backpack_section_available") ?: false,
                isBackpackPublicOfferAccepted = json.getBooleanOrNull("is_backpack_public_offer_accepted") ?: false,
                recruiterStatistics = if (!json.isNull("recruiter_statistics")) {
                    // recruiter_statistics takes precedence: when both objects are present,
                    // friend_statistics is ignored.
                    ReferralStatistics(json.getJSONObject("recruiter_statistics"))
                } else if (!json.isNull("friend_statistics")) {
                    // Checked only when recruiter_statistics is absent or null. Both keys feed the
                    // same ReferralStatistics type, so callers cannot tell which one was used.
                    ReferralStatistics(json.getJSONObject("friend_statistics"))
                } else {
                    // With neither key present, recruiterStatistics stays null. This differs from
                    // statistics, whose object is required and throws when missing.
                    null
                },
                contractsStatistics = contractsStatistics,
                statistics = Statistics(json.getJSONObject("statistics")),
                courierTransportType = json.getInt("vehicle_type_id").let { vehicleTypeId ->
                    courierTransportTypes.firstOrNull { it.code == vehicleTypeId }
                },
                vacsPaymentData = VacsPaymentData.fromJson(json),
                reminder = json.getJsonObjectOrNull("reminder")?.let { json ->
                    Reminder.fromJson(json)
                },
                quarantine = json.getJsonObjectOrNull("covid_data")?.let { json ->
                    Quarantine.parse(json)
                },
                taxiModeActivityRating = json.getIntOrNull("taxi_mode_activity_rating"),
                isWorkingInTaxiMode = json.getBoolean("is_working_in_taxi_mode", false),
                isTaxiModeAutoAssignEnabled = json.getBoolean("is_taxi_mode_auto_assign_enabled", false),
                isTaxiModeAutoAssignSettable = json.getBoolean("is_taxi_mode_auto_assign_settable", false),
                isPartnerCourier = !json.isNull("courier_partner"),
                visibleMapLayers = json.getJSONArray("map_layers").toStringList()
            )
        }
    }

    // Registration state of the courier, parsed from the required status key. An unknown key fails
    // the whole profile parse.
    enum class Status {
        PENDING,
        APPROVED,
        BANNED,
        PHONING_FAILED,
        INTERVIEW_FAILED,
        DELETED;

        companion object {
            /**
             * Matches constant names without regard to case: "approved" and "APPROVED" both give
             * APPROVED, and "phoning_failed" gives PHONING_FAILED. values() is scanned in order on
             * each call, and a key with no match throws RuntimeException naming the key. Renaming
             * a constant changes which server strings it accepts.
             */
            fun fromKey(key: String) = values().find { it.name.equals(key, ignoreCase = true) }
                ?: throw RuntimeException("Unknown state: $key")
        }
    }

    // Structural equality over every constructor property, checked in declaration order and
    // returning at the first difference. Nested types such as Ban, Photo or Statistics are
    // compared through their own equals.
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips walking all properties when an instance is compared with
        // itself.
        if (this === other) return true
        // The class is final, so this check rejects null and every other type.
        if (other !is CourierEntity) return false

        // id is compared first, so instances with different ids stop here without comparing any
        // string or list.
        if (id != other.id) return false
        if (status != other.status) return false
        if (databaseId != other.databaseId) return false
        if (email != other.email) return false
        if (working != other.working) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (middleName != other.middleName) return false
        if (address != other.address) return false
        if (addressPostalIndex != other.addressPostalIndex) return false
        if (regionId != other.regionId) return false
        if (phone != other.phone) return false
        if (passportNumber != other.passportNumber) return false
        if (passportEmitterDate != other.passportEmitterDate) return false
        if (passportAddress != other.passportAddress) return false
        if (passportPostalIndex != other.passportPostalIndex) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (inn != other.inn) return false
        if (isTimetableAvailable != other.isTimetableAvailable) return false
        if (isTimetableEnabled != other.isTimetableEnabled) return false
        if (bankId != other.bankId) return false
        if (bankAccount != other.bankAccount) return false
        if (bankIdLegal != other.bankIdLegal) return false
        if (bankAccountLegal != other.bankAccountLegal) return false
        // Lists compare element by element in order, so the same card numbers in a different order
        // make two entities unequal.
        if (maskedBankCardNumbers != other.maskedBankCardNumbers) return false
        if (hasActiveTimeslots != other.hasActiveTimeslots) return false
        if (isBankIntegrationEnabled != other.isBankIntegrationEnabled) return false
        if (isBankIntegrationAllowed != other.isBankIntegrationAllowed) return false
        // compareTo is used instead of == on the primitive. It treats NaN as equal to NaN and 0.0
        // as different from -0.0, which matches the rating.hashCode() used in hashCode and keeps
        // equals reflexive when rating is NaN.
        if (rating.compareTo(other.rating) != 0) return false
        if (calculatedRating != other.calculatedRating) return false
        // BigDecimal equality includes scale: 1.0 and 1.00 are unequal here, and their hashCodes
        // differ too, so equals and hashCode agree.
        if (balanceLicHoldAmount != other.balanceLicHoldAmount) return false
        if (statusReadableName != other.statusReadableName) return false
        if (registeredDate != other.registeredDate) return false
        if (deviceStatus != other.deviceStatus) return false
        if (isLegal != other.isLegal) return false
        if (ogrn != other.ogrn) return false
        if (isRequestCallAllowed != other.isRequestCallAllowed) return false
        if (bankCardIntegrationCodes != other.bankCardIntegrationCodes) return false
        if (bankAccountNumber != other.bankAccountNumber) return false
        if (withdrawalBankId != other.withdrawalBankId) return false
        if (appReferralLink != other.appReferralLink) return false
        if (isRouteExists != other.isRouteExists) return false
        if (isTimeslotsEnabled != other.isTimeslotsEnabled) return false
        if (isOrderBatchesEnabled != other.isOrderBatchesEnabled) return false
        if (isOrderListTabHidden != other.isOrderListTabHidden) return false
        if (isSingleTapBookingEnabled != other.isSingleTapBookingEnabled) return false
        if (unseenTimeSlotDaysCount != other.unseenTimeSlotDaysCount) return false
        if (shouldShowCompletedContractsCount != other.shouldShowCompletedContractsCount) return false
        if (completedContractsCount != other.completedContractsCount) return false
        if (russianSelfEmployedStatus != other.russianSelfEmployedStatus) return false
        if (sberbankCodLogin != other.sberbankCodLogin) return false
        if (sberbankCodPassword != other.sberbankCodPassword) return false
        if (timeSlotVisibilityDaysCount != other.timeSlotVisibilityDaysCount) return false
        if (banTitle != other.banTitle) return false
        if (banDetails != other.banDetails) return false
        if (banContact != other.banContact) return false
        if (banEndTime != other.banEndTime) return false
        // Ban equality is whatever Ban defines. When ban is null on both sides, this check passes.
        if (ban != other.ban) return false
        if (promoCode != other.promoCode) return false
        if (earningsIncreasedPercent != other.earningsIncreasedPercent) return false
        if (rawEditableFields != other.rawEditableFields) return false
        if (rawHiddenFields != other.rawHiddenFields) return false
        if (achievements != other.achievements) return false
        if (recommenders != other.recommenders) return false
        if (photos != other.photos) return false
        if (balances != other.balances) return false
        if (defaultMainScreen != other.defaultMainScreen) return false
        if (tapToGoAccessCode != other.tapToGoAccessCode) return false
        if (isSelfieEnabled != other.isSelfieEnabled) return false
        if (isStatisticsHidden != other.isStatisticsHidden) return false
        if (hasBicycle != other.hasBicycle) return false
        if (isBackpackSectionAvailable != other.isBackpackSectionAvailable) return false
        if (isBackpackPublicOfferAccepted != other.isBackpackPublicOfferAccepted) return false
        if (recruiterStatistics != other.recruiterStatistics) return false
        if (contractsStatistics != other.contractsStatistics) return false
        if (statistics != other.statistics) return false
        if (courierTransportType != other.courierTransportType) return false
        if (vacsPaymentData != other.vacsPaymentData) return false
        if (reminder != other.reminder) return false
        if (quarantine != other.quarantine) return false
        if (taxiModeActivityRating != other.taxiModeActivityRating) return false
        if (isWorkingInTaxiMode != other.isWorkingInTaxiMode) return false
        if (isTaxiModeAutoAssignEnabled != other.isTaxiModeAutoAssignEnabled) return false
        if (isTaxiModeAutoAssignSettable != other.isTaxiModeAutoAssignSettable) return false
        if (isPartnerCourier != other.isPartnerCourier) return false
        if (visibleMapLayers != other.visibleMapLayers) return false

        // Reached only after every property matched.
        return true
    }

    // Combines the same properties that equals checks, in the same order, using the multiply-by-31
    // scheme. Any property hashed here must also be compared in equals, or equal entities could
    // get different hashes.
    override fun hashCode(): Int {
        // Seeded with id. Int overflow in the steps below wraps silently, which only changes how
        // values spread, not the equals contract.
        var result = id
        // Enum hashCode is identity-based, so for status, deviceStatus and the other enums the
        // result can change between process runs and is not fit for storage. For example, id 5
        // with a status hash of s gives 155 + s at this step.
        result = 31 * result + status.hashCode()
        result = 31 * result + databaseId
        // A null nullable property adds 0, so null and an object whose own hash is 0 add the same
        // amount.
        result = 31 * result + (email?.hashCode() ?: 0)
        // Booleans add 1 or 0: working=true adds 1 after the running value is multiplied by 31.
        result = 31 * result + (if (working) 1 else 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (addressPostalIndex?.hashCode() ?: 0)
        result = 31 * result + regionId
        result = 31 * result + phone.hashCode()
        result = 31 * result + (passportNumber?.hashCode() ?: 0)
        result = 31 * result + (passportEmitterDate?.hashCode() ?: 0)
        result = 31 * result + (passportAddress?.hashCode() ?: 0)
        result = 31 * result + (passportPostalIndex?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (inn?.hashCode() ?: 0)
        result = 31 * result + (if (isTimetableAvailable) 1 else 0)
        result = 31 * result + (if (isTimetableEnabled) 1 else 0)
        result = 31 * result + (bankId?.hashCode() ?: 0)
        result = 31 * result + (bankAccount?.hashCode() ?: 0)
        result = 31 * result + (bankIdLegal?.hashCode() ?: 0)
        result = 31 * result + (bankAccountLegal?.hashCode() ?: 0)
        result = 31 * result + maskedBankCardNumbers.hashCode()
        result = 31 * result + (if (hasActiveTimeslots) 1 else 0)
        result = 31 * result + (if (isBankIntegrationEnabled) 1 else 0)
        result = 31 * result + (if (isBankIntegrationAllowed) 1 else 0)
        // rating.hashCode() is derived from the Double's bit pattern, which is consistent with the
        // compareTo test in equals.
        result = 31 * result + rating.hashCode()
        result = 31 * result + (calculatedRating?.hashCode() ?: 0)
        result = 31 * result + (balanceLicHoldAmount?.hashCode() ?: 0)
        result = 31 * result + (statusReadableName?.hashCode() ?: 0)
        result = 31 * result + (registeredDate?.hashCode() ?: 0)
        result = 31 * result + deviceStatus.hashCode()
        result = 31 * result + (if (isLegal) 1 else 0)
        result = 31 * result + (ogrn?.hashCode() ?: 0)
        result = 31 * result + (if (isRequestCallAllowed) 1 else 0)
        result = 31 * result + bankCardIntegrationCodes.hashCode()
        result = 31 * result + (bankAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (withdrawalBankId?.hashCode() ?: 0)
        result = 31 * result + (appReferralLink?.hashCode() ?: 0)
        result = 31 * result + (if (isRouteExists) 1 else 0)
        result = 31 * result + (if (isTimeslotsEnabled) 1 else 0)
        result = 31 * result + (if (isOrderBatchesEnabled) 1 else 0)
        result = 31 * result + (if (isOrderListTabHidden) 1 else 0)
        result = 31 * result + (if (isSingleTapBookingEnabled) 1 else 0)
        result = 31 * result + unseenTimeSlotDaysCount
        result = 31 * result + (if (shouldShowCompletedContractsCount) 1 else 0)
        result = 31 * result + completedContractsCount
        result = 31 * result + russianSelfEmployedStatus.hashCode()
        result = 31 * result + (sberbankCodLogin?.hashCode() ?: 0)
        result = 31 * result + (sberbankCodPassword?.hashCode() ?: 0)
        result = 31 * result + timeSlotVisibilityDaysCount
        result = 31 * result + (banTitle?.hashCode() ?: 0)
        result = 31 * result + (banDetails?.hashCode() ?: 0)
        result = 31 * result + (banContact?.hashCode() ?: 0)
        result = 31 * result + (banEndTime?.hashCode() ?: 0)
        result = 31 * result + (ban?.hashCode() ?: 0)
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (earningsIncreasedPercent?.hashCode() ?: 0)
        // List hashes depend on element order, matching List equality in equals.
        result = 31 * result + rawEditableFields.hashCode()
        result = 31 * result + rawHiddenFields.hashCode()
        result = 31 * result + achievements.hashCode()
        result = 31 * result + recommenders.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + balances.hashCode()
        result = 31 * result + defaultMainScreen.hashCode()
        result = 31 * result + (tapToGoAccessCode?.hashCode() ?: 0)
        result = 31 * result + (if (isSelfieEnabled) 1 else 0)
        result = 31 * result + (if (isStatisticsHidden) 1 else 0)
        result = 31 * result + (if (hasBicycle) 1 else 0)
        result = 31 * result + (if (isBackpackSectionAvailable) 1 else 0)
        result = 31 * result + (if (isBackpackPublicOfferAccepted) 1 else 0)
        result = 31 * result + (recruiterStatistics?.hashCode() ?: 0)
        result = 31 * result + contractsStatistics.hashCode()
        result = 31 * result + statistics.hashCode()
        result = 31 * result + (courierTransportType?.hashCode() ?: 0)
        result = 31 * result + (vacsPaymentData?.hashCode() ?: 0)
        result = 31 * result + (reminder?.hashCode() ?: 0)
        result = 31 * result + (quarantine?.hashCode() ?: 0)
        result = 31 * result + (taxiModeActivityRating?.hashCode() ?: 0)
        result = 31 * result + (if (isWorkingInTaxiMode) 1 else 0)
        result = 31 * result + (if (isTaxiModeAutoAssignEnabled) 1 else 0)
        result = 31 * result + (if (isTaxiModeAutoAssignSettable) 1 else 0)
        result = 31 * result + (if (isPartnerCourier) 1 else 0)
        result = 31 * result + visibleMapLayers.hashCode()
        return result
    }

    // Prints every property as name=value in declaration order. Nulls appear as null, and nested
    // objects and lists use their own toString.
    override fun toString(): String {
        // Built with + concatenation of string templates. This list has to be edited alongside
        // equals and hashCode whenever a property changes.
        return "CourierEntity(" +
                "id=$id, " +
                "status=$status, " +
                "databaseId=$databaseId, " +
                "email=$email, " +
                "working=$working, " +
                "name=$name, " +
                "surname=$surname, " +
                "middleName=$middleName, " +
                "address=$address, " +
                "addressPostalIndex=$addressPostalIndex, " +
                "regionId=$regionId, " +
                "phone=$phone, " +
                "passportNumber=$passportNumber, " +
                "passportEmitterDate=$passportEmitterDate, " +
                "passportAddress=$passportAddress, " +
                "passportPostalIndex=$passportPostalIndex, " +
                "dateOfBirth=$dateOfBirth, " +
                "inn=$inn, " +
                "isTimetableAvailable=$isTimetableAvailable, " +
                "isTimetableEnabled=$isTimetableEnabled, " +
                "bankId=$bankId, " +
                "bankAccount=$bankAccount, " +
                "bankIdLegal=$bankIdLegal, " +
                "bankAccountLegal=$bankAccountLegal, " +
                "maskedBankCardNumbers=$maskedBankCardNumbers, " +
                "hasActiveTimeslots=$hasActiveTimeslots, " +
                "isBankIntegrationEnabled=$isBankIntegrationEnabled, " +
                "isBankIntegrationAllowed=$isBankIntegrationAllowed, " +
                "rating=$rating, " +
                "calculatedRating=$calculatedRating, " +
                "balanceLicHoldAmount=$balanceLicHoldAmount, " +
                "statusReadableName=$statusReadableName, " +
                "registeredDate=$registeredDate, " +
                "deviceStatus=$deviceStatus, " +
                "isLegal=$isLegal, " +
                "ogrn=$ogrn, " +
                "isRequestCallAllowed=$isRequestCallAllowed, " +
                "bankCardIntegrationCodes=$bankCardIntegrationCodes, " +
                "bankAccountNumber=$bankAccountNumber, " +
                "withdrawalBankId=$withdrawalBankId, " +
                "appReferralLink=$appReferralLink, " +
                "isRouteExists=$isRouteExists, " +
                "isTimeslotsEnabled=$isTimeslotsEnabled, " +
                "isOrderBatchesEnabled=$isOrderBatchesEnabled, " +
                "isOrderListTabHidden=$isOrderListTabHidden, " +
                "isSingleTapBookingEnabled=$isSingleTapBookingEnabled, " +
                "unseenTimeSlotDaysCount=$unseenTimeSlotDaysCount, " +
                "shouldShowCompletedContractsCount=$shouldShowCompletedContractsCount, " +
                "completedContractsCount=$completedContractsCount, " +
                "russianSelfEmployedStatus=$russianSelfEmployedStatus, " +
                "sberbankCodLogin=$sberbankCodLogin, " +
                "sberbankCodPassword=$sberbankCodPassword, " +
                "timeSlotVisibilityDaysCount=$timeSlotVisibilityDaysCount, " +
                "banTitle=$banTitle, " +
                "banDetails=$banDetails, " +
                "banContact=$banContact, " +
                "banEndTime=$banEndTime, " +
                "ban=$ban, " +
                "promoCode=$promoCode, " +
                "earningsIncreasedPercent=$earningsIncreasedPercent, " +
                "rawEditableFields=$rawEditableFields, " +
                "rawHiddenFields=$rawHiddenFields, " +
                "achievements=$achievements, " +
                "recommenders=$recommenders, " +
                "photos=$photos, " +
                "balances=$balances, " +
                "defaultMainScreen=$defaultMainScreen, " +
                "tapToGoAccessCode=$tapToGoAccessCode, " +
                "isSelfieEnabled=$isSelfieEnabled, " +
                "isStatisticsHidden=$isStatisticsHidden, " +
                "hasBicycle=$hasBicycle, " +
                "isBackpackSectionAvailable=$isBackpackSectionAvailable, " +
                "isBackpackPublicOfferAccepted=$isBackpackPublicOfferAccepted, " +
                "recruiterStatistics=$recruiterStatistics, " +
                "contractsStatistics=$contractsStatistics, " +
                "statistics=$statistics, " +
                "courierTransportType=$courierTransportType, " +
                "vacsPaymentData=$vacsPaymentData, " +
                "reminder=$reminder, " +
                "quarantine=$quarantine, " +
                "taxiModeActivityRating=$taxiModeActivityRating, " +
                "isWorkingInTaxiMode=$isWorkingInTaxiMode, " +
                "isTaxiModeAutoAssignEnabled=$isTaxiModeAutoAssignEnabled, " +
                "isTaxiModeAutoAssignSettable=$isTaxiModeAutoAssignSettable, " +
                "isPartnerCourier=$isPartnerCourier, " +
                "visibleMapLayers=$visibleMapLayers" +
                ")"
    }
}
