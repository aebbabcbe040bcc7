/*
 * Assembles a SharedPrefsInfoPopupManager from the passed-in dependencies plus two app-wide ones:
 * a private preferences file named info_popup and the ApprovedStatusManager singleton.
 */
package infopopup

import abtest.AbTestingProvider
import android.content.Context
import approval.ApprovedStatusManager
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.model.country.Country
import time.Clock

class InfoPopupFactory {

    fun createManager(
        abTestingProvider: AbTestingProvider,
        country: Country,
        clock: Clock,
        authorizationManager: AuthorizationManager
    ): InfoPopupManager {
        // The application instance must already exist here. Because the file name is fixed, every
        // created manager reads and writes the same displayed flags.
        val sharedPreferences = DApplication.getInstance().getSharedPreferences("info_popup", Context.MODE_PRIVATE)
        val approvedStatusManager = ApprovedStatusManager.getInstance()
        return SharedPrefsInfoPopupManager(abTestingProvider, authorizationManager, approvedStatusManager, country, clock, sharedPreferences)
    }

}
