/*
 * Decides which info popup to show next, currently only the promo-code popup, and remembers shown
 * popups in shared preferences. getNextPopup checks the referral flag, a per-country displayed
 * flag, the courier's approval and account age. markDisplayed sets the flag, so later calls for
 * that popup return null.
 */
package infopopup

import abtest.AbTestingProvider
import android.content.SharedPreferences
import approval.ApprovedStatusManager
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import infopopup2.InfoPopup
import org.joda.time.Days
import ru.mibetec.base.model.country.Country
import time.Clock

class SharedPrefsInfoPopupManager(
    private val abTestingProvider: AbTestingProvider,
    private val authorizationManager: AuthorizationManager,
    private val approvedStatusManager: ApprovedStatusManager,
    private val country: Country,
    private val clock: Clock,
    private val preferences: SharedPreferences
) : InfoPopupManager {

    override fun markDisplayed(popup: InfoPopup) {
        setDisplayed(popup.type, true)
    }

    /**
     * Keys combine the country and popup type, so country code RU with PROMO_CODE gives
     * popup_displayed_v3_RUPROMO_CODE.
     */
    private fun popupKey(type: InfoPopupType): String {
        return "popup_displayed_v3_" + country.countryCode + type.name
    }

    private fun wasDisplayed(type: InfoPopupType): Boolean {
        return preferences.getBoolean(popupKey(type), false)
    }

    private fun setDisplayed(type: InfoPopupType, displayed: Boolean) {
        return preferences.edit().putBoolean(popupKey(type), displayed).apply()
    }

    /**
     * A missing courier or model counts as approved, because null != false is true, and a missing
     * registration date skips the age check. Otherwise at least one whole day must have passed: a
     * registration 23 hours ago gives 0 days and hides the popup.
     */
    private fun shouldShowPromoPopup(): Boolean {
        val courierWrapper = authorizationManager.courier
        return abTestingProvider.isReferralProgramPopupEnabled()
                && !wasDisplayed(InfoPopupType.PROMO_CODE)
                && courierWrapper?.model?.isApproved != false
                // Do not show popup immediately after registration
                && courierWrapper?.model?.registrationDate.let { registrationDate ->
                    registrationDate == null || Days.daysBetween(registrationDate, clock.now()).days >= 1
                }
    }

    override fun getNextPopup(): InfoPopup? {
        return if (shouldShowPromoPopup()) {
            InfoPopup(InfoPopupType.PROMO_CODE)
        } else {
            null
        }
    }

    companion object InfoPopupCompanion

}
