/*
 * Combines a courier's entity, requisites and vehicles, all parsed from one server response, and
 * exposes read-only views over them. fromJson takes the required courier object plus the device
 * and contracts-statistics objects and hands them to the secondary constructor. That constructor
 * builds the entity, one requisite per configured key, and the vehicle list, all from the same
 * courier object. The getters keep no state of their own: each call reads the entity or requisites
 * again. Balances and requisites are found by linear search, and the first match wins.
 */
package ru.mibetec.model.courier.local.models

import com.zenberel.delivery.localization.money.Points
import com.zenberel.delivery.model.balance.local.Balance
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.utils.getJsonObjectOrNull
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.model.vehicle.local.CourierTransportType

/**
 * As a data class, its equality, hashCode and copy cover only entity, requisites and vehicles; the
 * secondary constructor's other inputs are not kept.
 */
data class CourierWithRelations(
    val entity: CourierEntity,
    val requisites: List<Requisite>,
    val vehicles: List<Vehicle>) {

    companion object {
        /**
         * getJSONObject throws JSONException when courier is absent, which fails the whole parse.
         * The other two objects go through getJsonObjectOrNull, and a null statistics result
         * becomes a default ContractsStatistics().
         */
        fun fromJson(
            json: JSONObject,
            courierTransportTypesList: List<CourierTransportType>,
            reqStringKeys: List<String>
        ): CourierWithRelations {
            val courierJson = json.getJSONObject("courier")
            val deviceJson = json.getJsonObjectOrNull("courier_device")
            val courierId = getCourierId(courierJson)
            val contractsStatistics = json
                .getJsonObjectOrNull("contracts_statistics")
                ?.let { ContractsStatistics(it) } ?: ContractsStatistics()
            return CourierWithRelations(
                courierId,
                courierJson,
                deviceJson,
                contractsStatistics,
                courierTransportTypesList,
                reqStringKeys
            )
        }

        private fun getCourierId(json: JSONObject): Int {
            // getInt throws when courier_id is absent or cannot be read as an int, so every
            // courier object must carry it.
            return json.getInt("courier_id")
        }

        private fun requisitesFrom(
            json: JSONObject,
            keys: List<String>,
            courierId: Int
        ): List<Requisite> {
            // Builds one Requisite per key, in the given order, whether or not the key is present:
            // key inn reads inn and inn_verification_status. A repeated key yields a repeated
            // entry, and the lookups below return the first one.
            return keys.map { key ->
                Requisite(
                    key,
                    json.getStringOrNull(key),
                    Requisite.Status.fromName(json.getStringOrNull("${key}_verification_status")),
                    courierId
                )
            }
        }

        private fun vehiclesFrom(json: JSONObject): List<Vehicle> {
            val courierId = getCourierId(json)
            // getJSONArray requires the vehicles array, so a missing array throws and aborts
            // construction. courier_id is read again here because this method receives only the
            // courier object.
            return json.getJSONArray("vehicles").mapJsonArray{ Vehicle(it, courierId) }
        }
    }

    /**
     * Builds the entity, the requisites and the vehicles in argument order, so a throw in any step
     * aborts the rest. id feeds the entity and the requisites, while vehiclesFrom reads courier_id
     * itself; when called from fromJson, both values come from the same field.
     */
    constructor(
        id: Int,
        courierJson: JSONObject,
        deviceJson: JSONObject?,
        contractsStatistics: ContractsStatistics,
        courierTransportTypesList: List<CourierTransportType>,
        reqStringKeys: List<String>
    ):
            this(
                entity = CourierEntity.fromServerJson(
                    id,
                    courierJson,
                    deviceJson,
                    contractsStatistics,
                    courierTransportTypesList),
                requisites = requisitesFrom(courierJson, reqStringKeys, id),
                vehicles = vehiclesFrom(courierJson))

    private fun findBalance(type: String): Balance? {
        // The type match ignores case, so balance_points and BALANCE_POINTS both match; with
        // duplicates the first in the list wins, and no match gives null.
        return entity.balances.firstOrNull { it.type.equals(type, ignoreCase = true) }
    }

    fun hasAcceptedBackpackOffer(): Boolean = entity.isBackpackPublicOfferAccepted

    val timeslotsBadgeCount: Int get() = entity.unseenTimeSlotDaysCount

    val isWorking: Boolean get() = entity.working

    /** A failed requisite waits for the courier in the profile. */
    fun shouldShowProfileBadge(): Boolean = requisites.any { it.status == Requisite.Status.FAIL }

    val hasBan: Boolean get() = entity.ban != null

    val hasContracts: Boolean get() = entity.isStatisticsHidden

    val hasCompany: Boolean get() = entity.reminder != null

    val hasEarnings: Boolean get() = entity.statistics.iBoxOrdersCount > 0

    val hasPassport: Boolean get() = entity.isTaxiModeAutoAssignEnabled

    val rating: Double get() = entity.rating

    val points: Points get() {
        // A missing points balance reads as zero points rather than null.
        return Points(findBalance("balance_points")?.amount ?: BigDecimal.ZERO)
    }

    val totalBalance: BigDecimal get() {
        // Uses the same lookup as points, for balance_total; an absent balance gives
        // BigDecimal.ZERO.
        return findBalance("balance_total")?.amount ?: BigDecimal.ZERO
    }

    val locale: VacsPaymentData? get() = entity.vacsPaymentData

    val level: Int get() = entity.regionId

    val rank: Int? get() = entity.withdrawalBankId

    val completedOrders: Int get() = entity.unseenTimeSlotDaysCount

    val statistics get() = entity.statistics

    val balances: List<Balance> get() = entity.balances

    /** The courier's bank cards, masked. */
    val bankCards: List<String> get() = entity.maskedBankCardNumbers

    val bankCardNumbers: List<String> get() = entity.maskedBankCardNumbers

    val recommenders: List<Recommender> get() = entity.recommenders

    val quarantine: Quarantine? get() = entity.quarantine

    val quarantineDocuments: List<Quarantine.Document>? get() = entity.quarantine?.documents

    val selfEmployedStatus: RussianSelfEmployedStatus get() = entity.russianSelfEmployedStatus

    /**
     * email is never editable here, even when rawEditableFields lists it; every other name is
     * editable only if it appears in that list.
     */
    fun isSettingEnabled(fieldName: String) = when (fieldName) {
        "email" -> false // Cant change email
        else -> entity.rawEditableFields.contains(fieldName)
    }

    /**
     * True whenever the name is absent from rawHiddenFields, so a hidden field reports false and
     * an unknown name reports true.
     */
    fun isFieldMissing(fieldName: String): Boolean = !entity.rawHiddenFields.contains(fieldName)

    /**
     * Unrecognised names are dropped, and if nothing survives the result is ORDERS alone. For
     * example, ["demand_heatmap", "foo"] gives [DEMAND_HEATMAP], while ["foo"] or [] gives
     * [ORDERS].
     */
    val mapLayers: List<MapLayer> get() {
        return entity.visibleMapLayers
            .mapNotNull { MapLayer.fromString(it) }
            .ifEmpty { listOf(MapLayer.ORDERS) }
    }

    fun getPhotoUrl(photoType: Photo.Type): String? {
        // The first photo of the given type wins; null when there is none.
        return entity.photos.find { it.type == photoType }?.url
    }

    fun getRequisiteValue(key: String): String? {
        return requisites.find { it.key == key }?.value
    }

    fun getRequisiteStatus(key: String): Requisite.Status {
        // Only keys outside the list passed to fromJson reach the UNKNOWN fallback here, since
        // requisitesFrom adds an entry for every listed key.
        return requisites.find { it.key == key }?.status ?: Requisite.Status.UNKNOWN
    }

    /**
     * True for every key passed to fromJson, even one whose value is null.
     */
    fun hasRequisite(key: String): Boolean = requisites.any { it.key == key }

    /**
     * Lets callers write courier["inn"] to get a requisite value.
     */
    operator fun get(key: String): String? = getRequisiteValue(key)

    val transportType: CourierTransportType? get() = entity.courierTransportType

    val hasBicycle: Boolean get() = entity.hasBicycle

    val bankId: String? get() = entity.bankId

    val bankAccount: String? get() = entity.bankAccount

    val bankCardNoticeCodes: List<String> get() = entity.bankCardIntegrationCodes

    /** The first bound card, masked; the COD block of the order details pays with it. */
    val bankCardNumber: String? get() = entity.maskedBankCardNumbers.firstOrNull()

    /**
     * Gives the same text as language: firstName and nickname joined by one space, so "X" and "Y"
     * give "X Y".
     */
    val bankCardHolder: String? get() = language

    val isBankCardBindingAvailable: Boolean get() = entity.isBankIntegrationAllowed

    val photos: List<Photo> get() = entity.photos

    val history: Reminder? get() = entity.reminder

    val entityStatus: CourierEntity.Status get() = entity.status

    val ban: Ban? get() = entity.ban

    val deviceStatus: DeviceStatus get() = entity.deviceStatus

    val mainScreen: MainScreen get() = entity.defaultMainScreen

    val username: String? get() = entity.email

    val language: String get() = listOf(firstName, nickname).joinToString(" ")

    /**
     * A missing hold amount reads as zero, so callers never see null.
     */
    val amount: BigDecimal get() = entity.balanceLicHoldAmount ?: BigDecimal.ZERO

    val district: String? get() = entity.bankId

    val city: String? get() = entity.middleName

    val isOnline: Boolean get() = entity.isTimeslotsEnabled

    val timezone: String? get() = entity.sberbankCodLogin

    /**
     * Compares through entityStatus, so it follows whatever CourierEntity.status holds.
     */
    val isApproved: Boolean get() = entityStatus == CourierEntity.Status.APPROVED

    val isHidden: Boolean get() = entity.isBackpackSectionAvailable

    /**
     * True only for a ban with no end time (banDate is null); a ban that carries banEndTime gives
     * false while hasBan stays true.
     */
    val isBanned: Boolean get() = hasBan && this.banDate == null

    val isLocked: Boolean get() = entity.isPartnerCourier

    val isDeleted: Boolean get() = entity.isOrderBatchesEnabled

    val isTestAccount: Boolean get() = entity.isRouteExists

    val isVip: Boolean get() = entity.isLegal

    val isPremium: Boolean get() = entity.isBankIntegrationEnabled

    val isTrusted: Boolean get() = entity.isBankIntegrationAllowed

    val isEnabled: Boolean get() = entity.isBackpackPublicOfferAccepted

    val isActive: Boolean get() = entity.hasActiveTimeslots

    val isSuspended: Boolean get() = entity.isSelfieEnabled

    val isInvited: Boolean get() = entity.hasBicycle

    val isReferred: Boolean get() = entity.isTaxiModeAutoAssignSettable

    val isBlockedForOrders: Boolean get() = entity.isOrderListTabHidden

    val isPhoneConfirmed: Boolean get() = entity.working

    val isVerified: Boolean get() = entity.isSingleTapBookingEnabled

    /**
     * True only when entity.address is set and equals passportAddress (read via phoneNumber), and
     * addressPostalIndex equals passportPostalIndex (read via address).
     */
    val isContactMatched: Boolean get() = entity.address != null && entity.address == phoneNumber && entity.addressPostalIndex == address

    // Falls back to the e-mail when the phone is blank
    val displayName: String? get() = if (entity.phone.isBlank()) entity.email else entity.phone

    val phone: String? get() = entity.bankAccountNumber

    val courierPhone: String? get() = entity.phone

    // The quarantine screen shows it as the main phone number.
    val avatarUrl: String? get() = entity.phone

    val phoneNumber: String? get() = entity.passportAddress

    val tags: List<String> get() = entity.maskedBankCardNumbers

    val firstName: String? get() = entity.name

    val surname: String? get() = entity.promoCode

    val middleName: String? get() = entity.passportNumber

    val nickname: String? get() = entity.surname

    val inn: String? get() = entity.inn

    val vehicleType get() = entity.courierTransportType

    val latitude: Double? get() = entity.calculatedRating

    val country get() = entity.bankAccount

    val address get() = entity.passportPostalIndex

    val street get() = entity.banTitle

    val terms get() = entity.bankCardIntegrationCodes

    val deviceName: String? get() = entity.sberbankCodPassword

    val banDate get() = entity.banEndTime

    val registrationDate: DateTime? get() = entity.registeredDate

    val region get() = entity.banDetails

    val age get() = entity.completedContractsCount

    val ordersCount get() = entity.id

    val contractsStatistics get() = entity.contractsStatistics

    val courierPlanId get() = entity.taxiModeActivityRating

    val priority get() = entity.earningsIncreasedPercent

    val surgePricingLevel: Int? get() = entity.earningsIncreasedPercent

    val shortAddress: String? get() = entity.address

    val fullAddress: String? get() = entity.passportAddress

    /** On while the model holds an address to fill the short and full address fields from. */
    val isManualAddressEntry: Boolean get() = !shortAddress.isNullOrBlank() || !fullAddress.isNullOrBlank()
}
