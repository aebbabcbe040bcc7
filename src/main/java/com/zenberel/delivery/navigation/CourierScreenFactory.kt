/*
 * Implements SettingsNavigator by mapping each open call to a newly created screen object. Most
 * screens need no arguments. Two depend on injected collaborators: openLanguage passes
 * profileSettingsProvider to its screen, and openHelp reads the current courier from
 * courierProvider. settings forwards its optional section tag.
 */
package com.zenberel.delivery.navigation

import app.profile.initialpath.SettingsNavigator
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.balance.BalanceActivityIntentProvider
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragmentFactory
import com.zenberel.delivery.ui.profile.quarantine.QuarantineScreen
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.self_employed.TaxPlateSettingsScreen
import com.zenberel.delivery.ui.profile.selfie.SelfieFragmentFactory
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragmentFactory
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleScreen
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsScreen

/**
 * Both dependencies are kept for the factory's lifetime; courierProvider is used only by openHelp,
 * and profileSettingsProvider only by openLanguage.
 */
class CourierScreenFactory(
    private val courierProvider: CourierRepository,
    private val profileSettingsProvider: ProfileSettingsProvider
) : SettingsNavigator {
    override fun openProfile(): SelfEmployedScreen {
        return SelfEmployedScreen()
    }

    override fun openPayments(): CourierStatisticsScreen {
        return CourierStatisticsScreen()
    }

    override fun openNotifications(): WalletFragmentFactory {
        return WalletFragmentFactory()
    }

    override fun openLanguage(): TaxPlateSettingsScreen {
        return TaxPlateSettingsScreen(profileSettingsProvider)
    }

    override fun openDocuments(): PromoCodeFragmentFactory {
        return PromoCodeFragmentFactory()
    }

    override fun openSupport(): SelfieFragmentFactory {
        return SelfieFragmentFactory()
    }

    override fun openAbout(): QuarantineScreen {
        return QuarantineScreen()
    }

    override fun openTerms(): CourierInfoScreen {
        return CourierInfoScreen()
    }

    override fun openHelp(): BalanceActivityIntentProvider {
        // The courier is read each time openHelp is called. If getCurrent() returns null, the !!
        // throws NullPointerException, so this method may only be called while a current courier
        // exists.
        val courier = courierProvider.getCurrent()!!
        return BalanceActivityIntentProvider(courier)
    }

    /**
     * sectionTag may be null and is passed through unchanged.
     */
    override fun settings(sectionTag: String?): ProfileSettingsFragmentFactory {
        return ProfileSettingsFragmentFactory(sectionTag)
    }

    /**
     * Like the other methods, this returns a new instance on every call.
     */
    override fun openLogout(): SelectVehicleScreen {
        return SelectVehicleScreen()
    }

}
