/*
 * Turns a flat set of string key/value entries into typed settings, with a per-country fallback
 * for each setting when its entry is missing or cannot be parsed. The secondary constructor
 * collapses a list of AppClientConfigEntry into the map that every getter reads. Each property is
 * a custom getter that looks its key up again on every access, so nothing is cached and the
 * getters can be called in any order. Booleans go through readBoolean, numbers through toIntOrNull
 * or toLongOrNull wrapped in Joda-Time periods, enums through a case-insensitive scan of values(),
 * and lists through comma splitting. A few settings are derived from others: heatmapUpdateInterval
 * and isNotKakaoMapEngine read mapEngine, and isAvailableOrderMapOpenedByDefault reads
 * isAvailableOrderMapEnabled.
 */
package ru.mibetec.model.appconfig.client.local

import java.math.BigDecimal
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.ApiType

/**
 * The country selects every built-in fallback. The class only reads the entries map and never
 * writes to it.
 */
class AppConfig(
    private val country: Country,
    private val entries: Map<String, String>
) {
    /**
     * associate keeps the last pair for a repeated key. If two entries share key "x" with values
     * "1" and then "2", the map holds "x" to "2".
     */
    constructor(
        country: Country,
        entries: List<AppClientConfigEntry>
    ) : this(
        country,
        entries.associate { entry -> entry.key to entry.value }
    )

    /**
     * Only the exact lowercase string "true" yields true. Any other stored value, such as "TRUE",
     * "1" or "yes", yields false rather than the default; the default applies only when the key is
     * absent.
     */
    private fun readBoolean(key: String, default: Boolean): Boolean {
        return entries[key]?.let { it == "true" } ?: default
    }

    /**
     * This is recomputed on every read. heatmapUpdateInterval and isNotKakaoMapEngine both depend
     * on it, so changing this logic changes them too.
     */
    val mapEngine: MapEngine get() {

        // The fallback depends only on the country: Country.KR gets MapEngine.KAKAO and every
        // other country gets MapEngine.GOOGLE.
        val defaultMapEngine = if (country == Country.KR) {
            MapEngine.KAKAO
        } else {
            MapEngine.GOOGLE
        }

        return entries["map_engine"]?.let { rawValue ->
            MapEngine.values().firstOrNull {
                // The match uses toString(), not name, so it follows any toString override on
                // MapEngine. A stored value that matches nothing, such as a misspelling, makes
                // firstOrNull return null and the elvis then picks the country fallback.
                it.toString().equals(rawValue, ignoreCase = true)
            }
        } ?: defaultMapEngine
    }

    // //////////////////////////
    // GEO & ADDRESSES
    // //////////////////////////

    val canShowFullRoute: Boolean get() =
        readBoolean("can_show_full_route", true)
    val heatmapEnabled: Boolean get() =
        readBoolean("heatmap_enabled", false)
    val isFirstOrderWarningEnabled: Boolean get() =
        readBoolean("is_first_order_warning_enabled", false)
    /**
     * Both geocoding switches default to true, so they stay on unless the entry is present and
     * differs from "true".
     */
    val isApiBasedDirectGeocodingEnabled: Boolean get() =
        readBoolean("is_api_based_direct_geocoding_enabled", true)
    val isApiBasedReverseGeocodingEnabled: Boolean get() =
        readBoolean("is_api_based_reverse_geocoding_enabled", true)

    // //////////////////////////
    // GEO SERVICE
    // //////////////////////////

    val locationRequestTimeout: Seconds get() = entries["max_time_to_acquire_location"]?.toIntOrNull()
        ?.let { Seconds.seconds(it) }
        ?: Seconds.seconds(10)
    /**
     * Any stored value other than the exact string "true" selects ApiType.NEW_2_x. Only an absent
     * key or "true" gives ApiType.GEO.
     */
    val geoApiType: ApiType get() = if (readBoolean("is_geo_service_enabled", true)) {
        ApiType.GEO
    } else {
        ApiType.NEW_2_x
    }

    // //////////////////////////
    // ORDER
    // //////////////////////////

    val isDistanceFromCourierOrPreviousPointVisible: Boolean get() =
        readBoolean("is_distance_from_courier_or_previous_point_visible", when (country) {
            // This when has no else branch, so it must list every Country constant. Adding a
            // constant to Country breaks compilation until each table like this one gains a case.
            Country.RU -> false
            Country.KR -> false
            Country.VN -> true
            Country.BR -> true
            Country.IN -> false
            Country.MX -> true
            Country.TR -> true
            Country.ID -> true
            Country.MY -> true
            Country.PH -> true
        })
    val isDistanceFromCourierOrPreviousPointVisibleOnlyAuto: Boolean get() =
        readBoolean("is_distance_from_courier_or_previous_point_visible_only_auto", when (country) {
            // Only Country.RU defaults to true here. When the entry is present, it overrides the
            // default for any country.
            Country.RU -> true
            else -> false
        })
    val isEulaVisibleInOrderFooter: Boolean get() =
        readBoolean("is_eula_visible_in_order_footer", when (country) {
            // Defaults to true for Country.BR and Country.IN and to false for all others.
            Country.BR, Country.IN -> true
            else -> false
        })
    val isArchiveEnabled: Boolean get() =
        readBoolean("is_archive_enabled", when (country) {
            Country.RU, Country.KR, Country.BR, Country.IN, Country.MX -> true
            else -> false
        })
    val orderDetailsHeader: OrderDetailsHeader get() {
        return entries["order_details_header"]?.let { rawValue ->
            OrderDetailsHeader.values().firstOrNull {
                // Unlike the other enum lookups in this class, this one matches on name rather
                // than toString(). An unknown value falls back to OrderDetailsHeader.NEW.
                it.name.equals(rawValue, ignoreCase = true)
            }
        } ?: OrderDetailsHeader.NEW
    }

    // //////////////////////////
    // ORDER BATCH
    // //////////////////////////

    val orderBatchDetailsUpdateInterval: Duration get() = entries["order_batch_details_update_interval_seconds"]?.toLongOrNull()
        ?.let { Duration.standardSeconds(it) }
        ?: Duration.standardMinutes(1)

    // //////////////////////////
    // ORDER DETAILS
    // //////////////////////////

    val orderDetailsUpdateInterval: Duration get() = entries["order_details_update_interval_seconds"]?.toLongOrNull()
        ?.let { Duration.standardSeconds(it) }
        ?: Duration.standardMinutes(1)

    /**
     * Only VN, BR and TR read the entry. For the other seven countries the result is null even
     * when order_details_commission_transfer_account is set. For the three that read it, the
     * result is null when the key is missing.
     */
    val orderDetailsCommissionTransferAccount: String? get() = when (country) {
        Country.RU -> null
        Country.KR -> null
        Country.VN -> entries["order_details_commission_transfer_account"]
        Country.BR -> entries["order_details_commission_transfer_account"]
        Country.IN -> null
        Country.MX -> null
        Country.TR -> entries["order_details_commission_transfer_account"]
        Country.ID -> null
        Country.MY -> null
        Country.PH -> null
    }

    // //////////////////////////
    // COURIER STATUS
    // //////////////////////////

    val devicePollingInterval: Duration get() =
        entries["device_state_polling_interval_seconds"]?.toLongOrNull()
            ?.let { Duration.standardSeconds(it) }
            ?: Duration.standardSeconds(5)
    /**
     * toLongOrNull accepts a sign, so "-30" gives a negative Duration; only missing or non-numeric
     * text falls back to 15 minutes. Duration.standardSeconds multiplies by 1000 with an overflow
     * check and throws ArithmeticException when the result exceeds a long, so an enormous number
     * raises rather than falling back.
     */
    val deviceStateTtl: Duration get() =
        entries["device_state_ttl_seconds"]?.toLongOrNull()
            ?.let { Duration.standardSeconds(it) }
            ?: Duration.standardMinutes(15)

    // // //////////////////////////
    // ORDERS AVAILABLE
    // // //////////////////////////

    val gstComplianceWarningDisplayInterval: Hours get() =
        Hours.hours(entries["gst_compliance_warning_display_interval_hours"]?.toIntOrNull() ?: 24)

    /**
     * The fallback is a zero-length Duration, so without the entry there is no delay.
     */
    val heatmapUpdateDelay: Duration get() =
        entries["heatmap_update_delay_seconds"]?.toLongOrNull()
            ?.let { Duration.standardSeconds(it) }
            ?: Duration.millis(0)
    /**
     * When the map engine is MapEngine.KAKAO, the result is Duration.ZERO whatever
     * heatmap_update_interval_seconds holds. Otherwise the entry is read in seconds, for example
     * "90" gives 90 s, with one minute as the fallback.
     */
    val heatmapUpdateInterval: Duration get() =
        if (isNotKakaoMapEngine) {
            entries["heatmap_update_interval_seconds"]?.toLongOrNull()
                ?.let { Duration.standardSeconds(it) }
                ?: Duration.standardMinutes(1)
        } else {
            Duration.ZERO
        }

    /**
     * This reads mapEngine, so both the map_engine entry and the country decide the result. For
     * example, Country.KR with no entry gives false, while Country.KR with map_engine naming
     * another engine gives true.
     */
    val isNotKakaoMapEngine get() = mapEngine != MapEngine.KAKAO

    /**
     * The value is parsed as an Int, so "7.5", or a number beyond the Int range, falls back to 10
     * seconds.
     */
    val minEffectiveTimeToShowOrderPopup: Seconds get() =
        entries["min_effective_time_to_show_order_popup"]?.toIntOrNull()
            ?.let { Seconds.seconds(it) }
            ?: Seconds.seconds(10)

    val isAvailableOrderMapEnabled: Boolean get() =
        readBoolean("is_available_order_map_enabled", when (country) {
            // Only Country.IN defaults to false; every other country defaults to true.
            Country.IN -> false
            else -> true
        })

    /**
     * The && short-circuits. When isAvailableOrderMapEnabled is false, the second key is never
     * read and the result is false, so a disabled map cannot be opened by default.
     */
    val isAvailableOrderMapOpenedByDefault: Boolean get() =
        isAvailableOrderMapEnabled && readBoolean("is_available_order_map_opened_by_default", when (country) {
            Country.BR -> true
            else -> false
        })

    /**
     * There is no fallback here: a missing or non-numeric entry yields null rather than a
     * Duration, so callers must handle null.
     */
    val ordersAvailableAutoRefreshInterval: Duration? get() =
        entries["orders_available_auto_refresh_interval_seconds"]?.toLongOrNull()?.let { Duration.standardSeconds(it) }

    // //////////////////////////
    // VERSION UPDATE
    // //////////////////////////

    val minVersionStalenessDays: Int get() = entries["min_version_staleness_days"]?.toIntOrNull()
        ?: 1

    // //////////////////////////
    // QUARANTINE
    // //////////////////////////

    val isQuarantineImageToPdfConverterEnabled: Boolean get() = readBoolean("quarantine_image_to_pdf_converter_enabled", true)

    // //////////////////////////
    // MIGRATION POPUP
    // //////////////////////////

    val migrationPopupPhase: MigrationPopupPhase get() = entries["migration_popup_phase"]?.let { rawValue ->
        MigrationPopupPhase.values().firstOrNull {
            // The match is on toString(), ignoring case. An absent or unmatched value gives
            // MigrationPopupPhase.HIDDEN.
            it.toString().equals(rawValue, ignoreCase = true)
        }
    } ?: MigrationPopupPhase.HIDDEN
    /**
     * Without the entry this is Hours.MAX_VALUE, the largest period Hours can hold. The available
     * frequency below falls back to 24 hours instead.
     */
    val migrationPopupAnnounceFrequency: Hours get() = entries["migration_popup_announce_frequency_hours"]?.toIntOrNull()
        ?.let { Hours.hours(it) }
        ?: Hours.MAX_VALUE
    val migrationPopupAvailableFrequency: Hours get() = entries["migration_popup_available_frequency_hours"]?.toIntOrNull()
        ?.let { Hours.hours(it) }
        ?: Hours.hours(24)
    /**
     * Both overrides are returned exactly as stored, including an empty string. They are null only
     * when the key is absent.
     */
    val migrationPopupTitleOverride: String? get() = entries["migration_popup_title_override"]
    val migrationPopupDescriptionOverride: String? get() = entries["migration_popup_description_override"]

    // //////////////////////////
    // BALANCE
    // //////////////////////////

    val isBalanceTopUpEnabled: Boolean get() = readBoolean("is_balance_top_up_enabled", when (country) {
        // Only Country.PH defaults to true; the entry can still enable top-up for any country.
        Country.RU -> false
        Country.KR -> false
        Country.VN -> false
        Country.BR -> false
        Country.IN -> false
        Country.MX -> false
        Country.TR -> false
        Country.ID -> false
        Country.MY -> false
        Country.PH -> true
    })

    /**
     * The fallback list is built on each read and chosen by Country.ordinal. Ordinals follow the
     * declaration order of Country's constants, so reordering those constants moves these amounts
     * to other countries. Ordinals without a case get an empty list.
     */
    val balanceTopUpAmountOptions: List<BigDecimal> get() {
        // Defaults are keyed by the country's ordinal
        val defaultAmountOptions: List<BigDecimal> = when (country.ordinal) {
            6 -> listOf(
                BigDecimal("10000"),
                BigDecimal("20000"),
                BigDecimal("50000"),
                BigDecimal("100000"),
                BigDecimal("200000")
            )
            8 -> listOf(BigDecimal("300"), BigDecimal("500"), BigDecimal("1000"))
            7 -> listOf(
                BigDecimal("25000"),
                BigDecimal("50000"),
                BigDecimal("100000"),
                BigDecimal("150000"),
                BigDecimal("200000")
            )
            9 -> listOf(
                BigDecimal("20"),
                BigDecimal("50"),
                BigDecimal("100"),
                BigDecimal("200")
            )
            else -> emptyList()
        }
        // When the key is present, the entry replaces the defaults. "100, abc, 200" becomes [100,
        // 200] after trimming and dropping parts that are not numbers. "" or "abc" gives an empty
        // list, not the defaults, because split always returns at least one part.
        return entries["balance_top_up_amount_options"]
            ?.split(',')
            ?.map { rawValue -> rawValue.trim() }
            ?.mapNotNull { value -> value.toBigDecimalOrNull() }
            ?: defaultAmountOptions
    }

    // //////////////////////////
    // PAYMENTS
    // //////////////////////////

    val codPaymentStatusPollInterval: Duration get() =
        entries["cod_payment_status_poll_interval_seconds"]?.toLongOrNull()
            ?.let { Duration.standardSeconds(it) }
            ?: Duration.standardSeconds(30)

    // //////////////////////////
    // COURIER ORDER FILTERS
    // //////////////////////////

    val courierOrderFiltersMaxBuyoutOptions: List<BigDecimal> get() {
        // Parsing is the same as in balanceTopUpAmountOptions, but there is no country fallback: a
        // missing key gives an empty list.
        return entries["courier_order_filters_max_buyout_options"]
            ?.split(',')
            ?.map { rawValue -> rawValue.trim() }
            ?.mapNotNull { value -> value.toBigDecimalOrNull() }
            ?: emptyList()
    }

    // //////////////////////////
    // PHOTO CHECKIN
    // //////////////////////////

    // Defaults are keyed by the country's ordinal
    val isPhotoCheckinCredentialsRequired: Boolean get() =
        readBoolean("is_photo_checkin_credentials_required", when (country.ordinal) {
            // These defaults follow each constant's position in Country, not the constant itself,
            // so reordering Country changes them. Ordinals not listed default to false.
            2, 5, 6, 8, 9 -> true
            else -> false
        })
    /**
     * Every country except Country.VN defaults to true.
     */
    val isSelfieEnabled: Boolean get() =
        readBoolean("is_selfie_enabled", when (country) {
            Country.VN -> false
            else -> true
        })
    /**
     * Defaults to true for BR, MX, TR, ID, MY and PH, and to false for RU, KR, VN and IN.
     */
    val isSignatureCredentialsRequired: Boolean get() =
        readBoolean("is_signature_credentials_required", when (country) {
            Country.RU -> false
            Country.KR -> false
            Country.VN -> false
            Country.BR -> true
            Country.IN -> false
            Country.MX -> true
            Country.TR -> true
            Country.ID -> true
            Country.MY -> true
            Country.PH -> true
        })
    val checkinLocationCheck: CheckinLocationCheckType get() =
        entries["checkin_location_check"]?.let { rawValue ->
            CheckinLocationCheckType.values().firstOrNull {
                // The match is on toString(), ignoring case, as with mapEngine. An absent or
                // unknown value gives CheckinLocationCheckType.NONE.
                it.toString().equals(rawValue, ignoreCase = true)
            }
        } ?: CheckinLocationCheckType.NONE

    /**
     * Only Country.BR and Country.IN default to true.
     */
    val isNewRegistrationSupported: Boolean get() =
        readBoolean("is_new_registration_supported", when (country) {
            Country.RU -> false
            Country.KR -> false
            Country.VN -> false
            Country.BR -> true
            Country.IN -> true
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })

    /**
     * The default is true for every country, so the entry only matters when it is set to something
     * other than "true".
     */
    val orderCheckInLinkPaymentHiddenForCardPayment: Boolean get() =
        readBoolean("order_check_in_link_payment_hidden_for_card_payment", true)

    val statisticsWithdrawalEnabled: Boolean get() =
        readBoolean("statistics_withdrawal_enabled", when (country) {
            // Defaults to true only for Country.KR and Country.ID; the else covers every other
            // country.
            Country.KR -> true
            Country.ID -> true
            else -> false
        })

    // //////////////////////////
    // NEW YEAR MODE
    // //////////////////////////

    val isNewYearModeEnabled: Boolean get() = readBoolean("is_new_year_mode_enabled", true)
    /**
     * The four new-year values are plain integers with no range check, so an entry such as "32" or
     * "0" is returned as is; only missing or non-numeric text falls back. The defaults run from
     * day 20 of month 12 to day 7 of month 1, which spans the turn of the year, so the end month
     * is lower than the start month.
     */
    val newYearModeStartDay: Int get() = entries["new_year_mode_start_day"]?.toIntOrNull() ?: 20
    val newYearModeStartMonth: Int get() = entries["new_year_mode_start_month"]?.toIntOrNull() ?: 12
    val newYearModeEndDay: Int get() = entries["new_year_mode_end_day"]?.toIntOrNull() ?: 7
    val newYearModeEndMonth: Int get() = entries["new_year_mode_end_month"]?.toIntOrNull() ?: 1

    // //////////////////////////
    // CHAT
    // //////////////////////////

    val chatTypeCommon: ChatType get() = entries["chat_type_common"]?.let { ChatType.findByLabel(it) } ?: ChatType.INTERCOM
    /**
     * Falls back to ChatType.INTERCOM when the key is absent or when the lookup gives null.
     */
    val chatTypeOrder: ChatType get() = entries["chat_type_order"]?.let { ChatType.findByLabel(it) } ?: ChatType.INTERCOM
    /**
     * The entry takes precedence for every country. Without it, only Country.RU gets a built-in
     * form address and the other countries get null.
     */
    val chatCommonFormUrl: String? get() = entries["chat_common_form_url"] ?: when (country) {
        Country.RU -> "https://forms.yandex.ru/u/5da1db624398961fe371c867/"
        Country.KR -> null
        Country.VN -> null
        Country.BR -> null
        Country.IN -> null
        Country.MX -> null
        Country.TR -> null
        Country.ID -> null
        Country.MY -> null
        Country.PH -> null
    }
    /**
     * There is no country fallback: the result is null unless chat_order_form_url is set.
     */
    val chatOrderFormUrl: String? get() = entries["chat_order_form_url"]

    // //////////////////////////
    // VEHICLE
    // //////////////////////////

    // Defaults are keyed by the country's ordinal
    val isVehicleTypeSelectionEnabled: Boolean get() =
        readBoolean("is_vehicle_type_selection_enabled", when (country.ordinal) {
            // Ordinals 1, 6, 7, 8 and 9 default to false and all others to true. Like the other
            // ordinal tables, this shifts if Country's constants are reordered.
            1, 6, 7, 8, 9 -> false
            else -> true
        })

    /**
     * Brand, color and region default to true only for Country.RU.
     */
    val isVehicleBrandEnabled: Boolean get() =
        readBoolean("is_vehicle_brand_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })

    val isVehicleUnknownModelEnabled: Boolean get() =
        readBoolean("is_vehicle_unknown_model_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })

    /**
     * Model confirmation defaults to true for Country.RU and Country.MY.
     */
    val isVehicleModelConfirmationEnabled: Boolean get() =
        readBoolean("is_vehicle_model_confirmation_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> true
            Country.PH -> false
        })
    val isVehicleColorEnabled: Boolean get() =
        readBoolean("is_vehicle_color_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })
    val isVehicleRegionEnabled: Boolean get() =
        readBoolean("is_vehicle_region_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })
    /**
     * Enabled and required are separate keys. Country.IN defaults to both. Country.RU and
     * Country.ID default to enabled but not required.
     */
    val isVehicleRegistrationCertificateEnabled: Boolean get() =
        readBoolean("is_vehicle_registration_certificate_enabled", when (country) {
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> true
            Country.MX -> false
            Country.TR -> false
            Country.ID -> true
            Country.MY -> false
            Country.PH -> false
        })
    /**
     * This key is read on its own and does not consult isVehicleRegistrationCertificateEnabled.
     */
    val isVehicleRegistrationCertificateRequired: Boolean get() =
        readBoolean("is_vehicle_registration_certificate_required", when (country) {
            Country.RU -> false
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> true
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })
    val isVehicleDriversLicenseRequired: Boolean get() =
        readBoolean("is_vehicle_drivers_license_required", when (country) {
            Country.RU -> false
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> true
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })

    // Defaults are keyed by the country's ordinal
    val isVehicleTonnageAndVolumeEnabled: Boolean get() =
        readBoolean("is_vehicle_tonnage_and_volume_enabled", when (country.ordinal) {
            // Ordinals 0, 6, 7, 8 and 9 default to true. The result depends on declaration order
            // in Country.
            0, 6, 7, 8, 9 -> true
            else -> false
        })

    // Defaults are keyed by the country's ordinal
    val vehicleValidRegistrationPlateLetters: String get() = when (country.ordinal) {
        // The .plus call binds more tightly than ?:, so the concatenation builds only the
        // fallback. A stored entry replaces the whole set, Latin and escaped letters alike.
        0 -> entries["vehicle_valid_registration_plate_letters"] ?: "ABEKMHOPCTYXabekmhopctyx"
            .plus("\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445")

        // Here too + binds more tightly than ?:, so the leading empty string and both alphabets
        // together form the fallback. A stored entry replaces all of it.
        1 -> entries["vehicle_valid_registration_plate_letters"] ?: "" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz"

        6 -> entries["vehicle_valid_registration_plate_letters"] ?: "" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "abcdefghijklmnopqrstuvwxyz"

        // For ordinals 7, 8 and 9 the default uppercase string is shorter than the full alphabet
        // used for ordinals 1 and 6, while the lowercase part is the full alphabet. Ordinals with
        // no case fall back to an empty string.
        7 -> entries["vehicle_valid_registration_plate_letters"] ?: "" +
            "ABCDEFGHIKLMNOPQRSTVXYZ" +
            "abcdefghijklmnopqrstuvwxyz"

        8 -> entries["vehicle_valid_registration_plate_letters"] ?: "" +
            "ABCDEFGHIKLMNOPQRSTVXYZ" +
            "abcdefghijklmnopqrstuvwxyz"

        9 -> entries["vehicle_valid_registration_plate_letters"] ?: "" +
            "ABCDEFGHIKLMNOPQRSTVXYZ" +
            "abcdefghijklmnopqrstuvwxyz"

        else -> entries["vehicle_valid_registration_plate_letters"] ?: ""
    }

    // //////////////////////////
    // TAP-TO-GO
    // //////////////////////////

    val tapToGoInstructionUrlNonActivated: String? get() =
        entries["tap_to_go_instruction_url_non_activated"]

    // //////////////////////////
    // NEW CONTRACT
    // //////////////////////////

    val gstWarningDialogFrequency: Hours get() = entries["gst_warning_dialog_frequency_hours"]?.toIntOrNull()?.let { Hours.hours(it) }
        ?: Hours.hours(72)

    // //////////////////////////
    // WAITING PAGE
    // //////////////////////////

    val isWaitingPageEnabled: Boolean get() =
        readBoolean("is_waiting_page_enabled", true)

    // //////////////////////////
    // WAITING BUTTON
    // //////////////////////////

    val isWaitingButtonEnabled: Boolean get() =
        readBoolean("is_waiting_button_enabled", true)

    // //////////////////////////
    // CLIENT CONFIG
    // //////////////////////////

    val defaultContractInstructionUrl: String get() =
        entries["default_contract_instruction_url"] ?: when (country) {
            // An entry overrides every country. Without it, Country.TR gets an empty string rather
            // than null, because the property type is non-null.
            Country.RU -> "https://service-ru.example/couriers/manual/contract"
            Country.KR -> "https://service-kr.example/couriers/contract_manual"
            Country.VN -> "https://service-vn.example/couriers/contract_manual"
            Country.BR -> "https://service-br.example/couriers/contract_manual"
            Country.IN -> "https://service-in.example/couriers/contract_manual"
            Country.MX -> "https://service-mx.example/couriers/news/contractos"
            Country.TR -> ""
            Country.ID -> "https://service-id.example/couriers/contract_manual"
            Country.MY -> "https://service-my.example/couriers/contract_manual"
            Country.PH -> "https://service-ph.example/couriers/contract_manual"
        }

    // //////////////////////////
    // FIRST ACCEPTED ORDER MESSAGE
    // //////////////////////////

    val isFirstAcceptedOrderDialogEnabled: Boolean get() =
        readBoolean("is_first_accepted_order_dialog_enabled", when (country) {
            // Defaults to true only for Country.RU and Country.IN.
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> true
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })

    // //////////////////////////
    // MISCELLANEOUS
    // //////////////////////////

    val courierLandingPage: String get() = entries["courier_landing_page"] ?: when (country) {
        // The entry overrides the built-in landing page for every country, and the result is never
        // null.
        Country.RU -> "https://couriers.service-ru.example/"
        Country.KR -> "https://delivery-global.example/kr/"
        Country.VN -> "https://delivery-global.example/vn/courierjob"
        Country.BR -> "https://delivery-global.example/br/entregador-parceiro"
        Country.IN -> "https://delivery-global.example/in/courier"
        Country.MX -> "https://delivery-global.example/mx/partner"
        Country.TR -> "https://service-tr.example/kurye-ol"
        Country.ID -> "https://delivery-global.example/id/courier"
        Country.MY -> "https://delivery-global.example/my/courier"
        Country.PH -> "https://delivery-global.example/ph/courier"
    }
    val isAddressesServerSideComponentsEnabled: Boolean get() =
        readBoolean("addresses_server_side_components_enabled", true)
    /**
     * Without hotline_phone_number, every country except Country.TR gets an empty string rather
     * than null.
     */
    val hotlinePhoneNumber: String get() = entries["hotline_phone_number"] ?: when (country) {
        Country.RU -> ""
        Country.KR -> ""
        Country.VN -> ""
        Country.BR -> ""
        Country.IN -> ""
        Country.MX -> ""
        Country.TR -> "0212 000 00 00"
        Country.ID -> ""
        Country.MY -> ""
        Country.PH -> ""
    }
    val isSubwayStationColorHighlightEnabled: Boolean get() =
        readBoolean("is_subway_station_color_highlight_enabled", when (country) {
            // Defaults to true for RU, KR and MX.
            Country.RU -> true
            Country.KR -> true
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> true
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })
    /**
     * The key is phrased negatively: a stored "true" means the rating display is disabled. The
     * default is false, so the display stays on.
     */
    val isActivityRatingDisplayDisabled: Boolean get() =
        readBoolean("disable_activity_rating_display", false)
    val isProfileSettingsContactSupportToEditHintVisible: Boolean get() =
        readBoolean("profile_settings_contact_support_to_edit_hint_visible", when (country) {
            // Only Country.RU defaults to true.
            Country.RU -> true
            Country.KR -> false
            Country.VN -> false
            Country.BR -> false
            Country.IN -> false
            Country.MX -> false
            Country.TR -> false
            Country.ID -> false
            Country.MY -> false
            Country.PH -> false
        })
    /**
     * The match is on toString(), ignoring case, like mapEngine. An absent or unknown value gives
     * NewOrderSound.NORMAL.
     */
    val newOrderSound: NewOrderSound get() = entries["new_order_sound"]?.let { rawValue ->
        NewOrderSound.values().firstOrNull {
            it.toString().equals(rawValue, ignoreCase = true)
        }
    } ?: NewOrderSound.NORMAL
}
