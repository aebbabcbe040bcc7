package ru.mibetec.base.model.country

import config.ApiSettings
import java.util.Locale

/**
 * Countries the service works in. [countryCode] is the lower-case ISO code the API and the stored
 * keys use; the hosts come from [ApiSettings].
 */
enum class Country(
    val countryCode: String,
    val systemLocale: Locale,
    val countryNameLocal: String,
    val countryNameEnglish: String,
    private val legacyAppSuffix: String,
    val isGlobalAppAvailable: Boolean
) {
    RU("ru", Locale("ru", "RU"), "Россия", "Russia", "russia", true),
    IN("in", Locale("en", "IN"), "India", "India", "india", true),
    BR("br", Locale("pt", "BR"), "Brasil", "Brazil", "brazil", true),
    KR("kr", Locale("ko", "KR"), "대한민국", "South Korea", "korea", false),
    VN("vn", Locale("vi", "VN"), "Việt Nam", "Vietnam", "vietnam", true),
    TR("tr", Locale("tr", "TR"), "Türkiye", "Turkey", "turkey", true),
    ID("id", Locale("in", "ID"), "Indonesia", "Indonesia", "indonesia", true),
    MX("mx", Locale("es", "MX"), "México", "Mexico", "mexico", true),
    PH("ph", Locale("en", "PH"), "Pilipinas", "Philippines", "philippines", true),
    MY("my", Locale("ms", "MY"), "Malaysia", "Malaysia", "malaysia", true);

    /** Package of the earlier single-country app, whose session provider is read on migration. */
    val legacyAppPackageName: String
        get() = "com.delivery.$legacyAppSuffix"

    /** Site of the service (help articles, images). */
    val baseServiceUrl: String
        get() = "https://" + ApiSettings.getBaseDomain()

    /** Production API of this country for the current build. */
    val baseApiUrl: String
        get() = if (ApiSettings.isGlobalBuild()) {
            getGlobalApiUrl(ApiSettings.clientType)
        } else {
            getLocalApiUrl(ApiSettings.clientType)
        }

    /** API of the single-country build: [prefix] is the client label ("robot", "robottest", ...). */
    fun getLocalApiUrl(prefix: String): String = ApiSettings.scheme() + "://" + ApiSettings.apiHost(prefix)

    /** API of the global build, one host per country. */
    fun getGlobalApiUrl(prefix: String): String =
        ApiSettings.scheme() + "://" + prefix + "-" + countryCode + "." + ApiSettings.getBaseDomain()

    companion object {

        @JvmStatic
        fun fromCode(code: String?): Country? =
            values().firstOrNull { it.countryCode.equals(code, ignoreCase = true) }
    }
}
