package ru.mibetec.base.model.network

import android.content.Context
import android.content.SharedPreferences
import config.ApiSettings
import ru.mibetec.base.model.country.Country

object Consts {

    /** Key of the API base URL saved by the dev menu. */
    const val API_OVERRIDE = "api_override"

    private const val PREFERENCES_NAME = "api_settings"

    /** Protocol version sent as "v" with legacy requests; read after the application set it. */
    @JvmField
    val VERSION: String = ApiSettings.apiVersion

    @JvmField
    val API_VERSION: String = VERSION

    /** Version segment of the 2.x API path. */
    @JvmStatic
    val apiPathVersion: String
        get() = ApiSettings.apiVersion

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** API base URL: the dev-menu override when saved, else the country's own. */
    @JvmStatic
    fun buildDefaultApiUrl(context: Context, country: Country): String =
        getPreferences(context).getString(API_OVERRIDE, null) ?: country.baseApiUrl

    /** Legacy API methods, resolved under "<base>/api/". */
    enum class Methods(val path: String) {
        QUICK_REGISTRATION("quick_registration"),
        SEND_MESSAGE("send_message"),
        REPORT_ERROR("report_error");

        fun getUrl(baseUrl: String): String = "$baseUrl/api/$path"
    }

    /** Legacy API error codes; client-side failures have codes below 1. */
    enum class Errors(val code: Int) {
        UNKNOWN_ERROR(0),
        NO_INTERNET(-1),
        INVALID_API_VERSION(1),
        INVALID_SESSION(2),
        REQUIRED_CAPTCHA(3),
        OFF_HOURS(4),
        COURIER_IS_BANNED(5),
        COURIER_REGISTRATION_IS_FORBIDDEN(6),
        INVALID_CODE(7),
        INVALID_PHONE(8),
        INVALID_EMAIL(9),
        EMAIL_DUPLICATE(10),
        INVALID_PROMO_CODE(11),
        PASSPORT_INVALID(12),
        PASSPORT_ALREADY_EXISTS(13),
        INVALID_INN(14),
        INVALID_SNILS(15),
        OGRN_INVALID(16),
        INVALID_TIN(17),
        INVALID_PAN_NUMBER(18),
        INVALID_IFSC_NUMBER(19),
        INVALID_BANK_ACCOUNT_NUMBER(20),
        INCORRECT_BANK_NAME(21),
        INVALID_IBAN_NUMBER(22),
        INVALID_PAYSYS_ID(23),
        PAYSYS_INVALID(24),
        INVALID_CPF_NUMBER(25),
        INVALID_CNPJ_NUMBER(26),
        INVALID_ID_CARD(27),
        INVALID_ID_CARD_FRONT_PHOTO(28),
        INVALID_RESIDENTIAL_ADDRESS(29),
        RESIDENTIAL_ADDRESS_LENGTH_TOO_SHORT(30),
        INVALID_MOTHER_LAST_NAME(31),
        INCORRECT_CLABE_NUMBER(32),
        INCORRECT_RFC(33),
        MX_INCORRECT_CURP(34),
        MX_INCORRECT_VOTER_PHOTO_FACE(35),
        INCORRECT_CIF_PHOTO(36),
        INVALID_CIF_PDF(37),
        INCORRECT_DRIVING_LICENSE_NUMBER(38),
        INVALID_VEHICLE_REGISTRATION_PLATE(39),
        VEHICLE_REGISTRATION_PLATE_DOESNT_MATCH_VEHICLES(40);

        var message: String = "$code $name"

        companion object {
            @JvmStatic
            fun fromCode(code: Int): Errors = values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
