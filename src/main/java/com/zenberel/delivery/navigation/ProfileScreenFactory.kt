/*
 * Implements CourierInfoScreenFactory, with most methods constructing an argument-free screen.
 * Three methods depend on something external. openStatisticsScreen hands profileSettingsProvider
 * to its screen. openWebScreen delegates to the injected LinkScreenFactory. openSupportScreen
 * wraps an intent builder for MessagesActivity in a ProfileScreen. No state is kept beyond the two
 * constructor dependencies.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.messages.MessagesActivity
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragmentFactory
import com.zenberel.delivery.ui.profile.quarantine.QuarantineScreen
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreen
import com.zenberel.delivery.ui.profile.self_employed.TaxPlateSettingsScreen
import com.zenberel.delivery.ui.profile.selfie.SelfieFragmentFactory
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragmentFactory
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import app.help.nav.HelpScreen
import navigation.ProfileScreen
import navigation.AppScreen
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsScreen
import links.LinkScreenFactory

/**
 * linkScreenFactory decides how any URL is turned into a screen; this class never inspects the
 * URL.
 */
class ProfileScreenFactory(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val linkScreenFactory: LinkScreenFactory
) : CourierInfoScreenFactory {
    override fun openAutostartScreen(): SelfieFragmentFactory {
        return SelfieFragmentFactory()
    }

    /**
     * The settings screen is created with no section tag.
     */
    override fun openInviteScreen(): ProfileSettingsFragmentFactory {
        return ProfileSettingsFragmentFactory()
    }

    override fun openStatisticsScreen(): TaxPlateSettingsScreen {
        return TaxPlateSettingsScreen(profileSettingsProvider)
    }

    override fun openWalletScreen(): WalletFragmentFactory {
        return WalletFragmentFactory()
    }

    /**
     * The url is passed on unchanged, so handling of relative or absolute links depends entirely
     * on the injected factory.
     */
    override fun openWebScreen(url: String): AppScreen {
        return linkScreenFactory.createLinkScreen(url)
    }

    override fun openIdQuarantineScreen(): HelpScreen {
        // The help screen is tagged with HelpEvents.Source.PROFILE as its origin.
        return HelpScreen(HelpEvents.Source.PROFILE)
    }

    override fun openSupportScreen(): ProfileScreen {
        // The intent is built lazily, when ProfileScreen invokes the function with a Context.
        return ProfileScreen.create(intentFunction = MessagesIntentFactory)
    }

    override fun openPromoScreen(): SelfEmployedScreen {
        return SelfEmployedScreen()
    }

    override fun openSettingsScreen(): PromoCodeFragmentFactory {
        return PromoCodeFragmentFactory()
    }

    override fun openTaxesScreen(): QuarantineScreen {
        return QuarantineScreen()
    }

    override fun openSelfieScreen(): CourierStatisticsScreen {
        return CourierStatisticsScreen()
    }

    /**
     * This stateless singleton builds an explicit intent aimed at MessagesActivity from whatever
     * Context it is given.
     */
    private object MessagesIntentFactory : Function1<Context, Intent> {
        override fun invoke(context: Context): Intent {
            return Intent(context, MessagesActivity::class.java)
        }
    }

}
