/*
 * Backs the experiment settings with Firebase Remote Config. On construction it sets a fetch
 * throttle, registers defaults and starts a fetch without waiting for it. The getters read
 * whatever values are currently active, so until a fetch activates they return the registered
 * defaults. String-valued keys are matched case-insensitively against enum names and fall back to
 * companion defaults when no name matches. fetchConfig drops the throttle to zero and wraps
 * fetch-and-activate in a Completable that completes on success or errors on failure.
 */
package abtest

import config.ApiSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenberel.delivery.model.ab.local.ContractBookingTest
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackage
import kotlin.Boolean
import org.joda.time.Minutes
import org.joda.time.Seconds
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class RemoteConfigAbTestingProvider : AbTestingProvider {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // Testing builds may fetch as often as requested (0 s). Other builds are throttled to 30
        // minutes, which toStandardSeconds turns into 1800 seconds.
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(
                (if (ApiSettings.isTestingBuild) Seconds.ZERO.seconds
                else Minutes.minutes(30).toStandardSeconds().seconds).toLong()
            )
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        // These defaults keep the getters meaningful before the first fetch. The package key
        // stores the enum name, so getString returns that name until a remote value arrives.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "courier_registration_package" to DEFAULT_PACKAGE.name,
                "contract_booking_test" to DEFAULT_BOOKING_TEST,
                "referral_program_popup_enabled" to false,
                "is_new_registration_enabled" to false
            )
        )
        // The returned task is not observed here, so callers that need fresh values should
        // subscribe to fetchConfig.
        remoteConfig.fetchAndActivate()
    }

    override fun isNewRegistrationEnabled(): Boolean {
        return remoteConfig.getBoolean("is_new_registration_enabled")
    }

    override fun getContractBookingTest(): ContractBookingTest {
        val value = remoteConfig.getString("contract_booking_test")
        // For example, a remote value of "warning_before_parameters" matches
        // WARNING_BEFORE_PARAMETERS ignoring case, and an unrecognised value yields
        // DEFAULT_BOOKING_TEST.
        return ContractBookingTest.values().find { it.name.equals(value, true) }
            ?: DEFAULT_BOOKING_TEST
    }

    override fun getCourierRegistrationPackage(): CourierRegistrationPackage {
        val value = remoteConfig.getString("courier_registration_package")
        return CourierRegistrationPackage.values().find { it.name.equals(value, true) }
            ?: DEFAULT_PACKAGE
    }

    override fun fetchConfig(): Completable {
        // Setting the interval to zero lets this fetch bypass the 30-minute throttle. The setting
        // stays on the shared instance, so later fetches are unthrottled too.
        val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
        remoteConfig.setConfigSettingsAsync(settings)
        // The fetch starts only when the Completable is subscribed, and runs again on each new
        // subscription.
        return Completable.create { emitter: CompletableEmitter ->
            bindEmitter(emitter)
        }
    }

    override fun isReferralProgramPopupEnabled(): Boolean {
        return remoteConfig.getBoolean("referral_program_popup_enabled")
    }

    private fun bindEmitter(emitter: CompletableEmitter) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { result -> onFetchSuccess(emitter, result) }
            .addOnFailureListener { exception -> onFetchFailure(emitter, exception) }
    }

    private fun onFetchSuccess(emitter: CompletableEmitter, result: Boolean) {
        // This completes whether or not new values were activated; a false result only means
        // nothing changed.
        emitter.onComplete()
    }

    private fun onFetchFailure(emitter: CompletableEmitter, exception: Exception) {
        // tryOnError does not raise an undeliverable error when the subscriber has already
        // disposed.
        emitter.tryOnError(exception)
    }

    companion object RemoteConfigCompanion {
        /**
         * These fallbacks serve both as Remote Config defaults and as the result when a fetched
         * string names no enum constant.
         */
        private val DEFAULT_PACKAGE = CourierRegistrationPackage.PACKAGE_OPTIONAL
        private val DEFAULT_BOOKING_TEST = ContractBookingTest.WARNING_BEFORE_PARAMETERS
    }

}
