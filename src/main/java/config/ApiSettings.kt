package config

import app.base.BaseApplication
import appcore.Environment
import ru.mibetec.base.model.network.Consts

/**
 * Build and server settings, filled by the application in attachBaseContext. A dev-menu API
 * override ("api_override" in [Consts.getPreferences]) replaces the API base URL, never [host].
 */
object ApiSettings {

    @JvmField
    val instance: ApiSettings = this

    /** Same object; callers read some flags through it. */
    val settings: ApiSettings
        get() = this

    var loggingEnabled: Boolean = false
    var stagingEnabled: Boolean = false
    var testModeEnabled: Boolean = false
    var buildNumber: Int = 0
    var appVersion: String = ""
    var language: String = ""

    /** Country of a single-country build; empty for the global build. */
    var countryCode: String = ""
    var clientType: String = ""
    var authPrefix: String = ""
    var host: String = ""
    var httpsEnabled: Boolean = true
    var environment: Environment = Environment.DEFAULT
    var publicKey: String = ""
    var apiKey: String = ""
    var libVersion: String = ""
    var analyticsVersion: String = ""
    var apiVersion: String = ""

    val versionName: String
        get() = appVersion

    val path: String
        get() = authPrefix

    val isProduction: Boolean
        get() = isPrimaryEnvironment() && !stagingEnabled && !testModeEnabled && !isOverridden()

    val isTestingBuild: Boolean
        get() = testModeEnabled

    fun host(): String = host

    fun path(): String = path

    fun versionName(): String = versionName

    fun versionCode(): Int = buildNumber

    fun scheme(): String = if (httpsEnabled) "https" else "http"

    fun getDomain(): String = host

    /** [host] without the client label, the domain other client hosts sit under. */
    fun getBaseDomain(): String = host.removePrefix("$clientType.")

    /** Host for a client label: [host] itself for this build's client. */
    fun apiHost(prefix: String): String = if (prefix == clientType) host else "$prefix.${getBaseDomain()}"

    fun getGeoApiVersion(): String = apiVersion

    /** API base URL the dev menu saved, or null when the build's own server is used. */
    fun apiOverride(): String? = Consts.getPreferences(BaseApplication.getContext()).getString(Consts.API_OVERRIDE, null)

    fun isOverridden(): Boolean = apiOverride() != null

    fun isPrimaryEnvironment(): Boolean = environment == Environment.DEFAULT

    fun isSandbox(): Boolean = !isProduction

    fun isTestServer(): Boolean = stagingEnabled

    fun isTestBuild(): Boolean = testModeEnabled

    fun isDebug(): Boolean = testModeEnabled

    fun isDevMenuEnabled(): Boolean = testModeEnabled || stagingEnabled || isOverridden()

    fun isGlobalBuild(): Boolean = countryCode.isEmpty()

    fun isGlobal(): Boolean = isGlobalBuild()

    fun isGlobalApp(): Boolean = isGlobalBuild()

    fun isGlobalEnabled(): Boolean = isGlobalBuild()

    fun isChangeCountryAllowed(): Boolean = isGlobalBuild() || isDevMenuEnabled()

    fun isLogcatEnabled(): Boolean = loggingEnabled

    fun isCrashReportingDisabled(): Boolean = testModeEnabled

    /** Server balancing rules would move requests off an overridden API. */
    fun isRequestBalanceDisabled(): Boolean = isOverridden()

    fun appToken(): String = apiKey

    fun appSecret(): String = publicKey

    fun usesDefaultTokens(): Boolean = !isGlobalBuild()
}
