/*
 * Checks RemoteConfigAbTestingProvider under Robolectric. With nothing set, it answers fixed
 * defaults. Lower-case config values map to their enum constants while unknown text falls back.
 * fetchConfig completes once the main looper has run its queued work.
 */
package abtest

import android.app.Application
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenberel.delivery.model.ab.local.ContractBookingTest
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigAbTestingProviderTest {

    @Test
    fun withoutServerValuesTheProviderAnswersItsDefaults() {
        val provider = RemoteConfigAbTestingProvider()

        assertEquals(CourierRegistrationPackage.PACKAGE_OPTIONAL, provider.getCourierRegistrationPackage())
        assertEquals(ContractBookingTest.WARNING_BEFORE_PARAMETERS, provider.getContractBookingTest())
        assertFalse(provider.isNewRegistrationEnabled())
        assertFalse(provider.isReferralProgramPopupEnabled())
    }

    @Test
    fun enumValuesMatchIgnoringCaseAndUnknownValuesFallBack() {
        val provider = RemoteConfigAbTestingProvider()
        val config = FirebaseRemoteConfig.getInstance()

        // Values go in as config defaults, so the provider reads them without a fetch. One is an
        // enum name in lower case and one names no constant.
        config.setDefaultsAsync(mapOf("contract_booking_test" to "warning_after_parameters", "courier_registration_package" to "no_such_package"))

        assertEquals(ContractBookingTest.WARNING_AFTER_PARAMETERS, provider.getContractBookingTest())
        // The unknown value falls back to PACKAGE_OPTIONAL, the same answer as with no value at
        // all.
        assertEquals(CourierRegistrationPackage.PACKAGE_OPTIONAL, provider.getCourierRegistrationPackage())
    }

    @Test
    fun fetchConfigCompletesWhenTheFetchSucceeds() {
        val observer = RemoteConfigAbTestingProvider().fetchConfig().test()
        // Idling the main looper runs queued callbacks, so the completion can reach the observer
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        observer.assertComplete()
    }
}
