/*
 * Declares the experiment settings the app reads: a Completable that refreshes them, plus
 * synchronous getters for two flags and two enum-valued tests.
 */
package abtest

import com.zenberel.delivery.model.ab.local.ContractBookingTest
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackage
import io.reactivex.Completable

interface AbTestingProvider {

    fun fetchConfig(): Completable

    fun isNewRegistrationEnabled(): Boolean

    fun getContractBookingTest(): ContractBookingTest

    fun getCourierRegistrationPackage(): CourierRegistrationPackage

    fun isReferralProgramPopupEnabled(): Boolean
}
