/*
 * Turns an OpenLinkCmd into navigation. The link is cut down to a bare path and matched to a
 * ProfilePath. That path becomes an ordered list of SettingsNavigator screens, which goes to the
 * router as a new root chain. Fixed ProfilePath objects are tried first, then the settings block
 * pattern, and anything else falls back to the root path. The country given at construction
 * matters only for the self-employed destination.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Executor
import com.zenberel.delivery.ui.profile.ProfilePath
import app.profile.initialpath.SettingsNavigator
import navigation.AppRouter
import navigation.AppScreen
import ru.mibetec.base.model.country.Country

abstract class ProfileExecutor(private val country: Country, private val screenFactoryContract: SettingsNavigator, private val router: AppRouter) : Executor<ProfileStore.ProfileMsg, ProfileStore.ProfileCmd, ProfileStore.ProfileEvent>() {
    suspend fun handleOpenLink(cmd: ProfileStore.ProfileCmd.OpenLinkCmd) {
        // Strip the deep-link prefix and surrounding slashes
        val link = (cmd.link ?: ProfilePath.Root.link).substringAfter("courier-app-links").trim { it == '/' }

        // An object path whose link equals the cleaned string wins; if none does, parseBlock tries
        // the block pattern, and an unmatched link opens the root.
        val destinationPath = ProfilePath::class.sealedSubclasses
            .mapNotNull { it.objectInstance as? ProfilePath }
            .find { it.link == link } ?: parseBlock(link) ?: ProfilePath.Root

        // The terms screen always comes first, and the destination's screens follow in the order
        // they are added, so the root destination gives a one-screen chain.
        val navigationChain = mutableListOf<AppScreen>().apply {
            add(screenFactoryContract.openTerms())

            when (destinationPath) {
                ProfilePath.Root -> {
                    // nothing to do here
                }
                is ProfilePath.Settings.Root -> {
                    add(screenFactoryContract.settings())
                }
                is ProfilePath.Settings.Block -> {
                    add(screenFactoryContract.settings(destinationPath.tag))
                }
                is ProfilePath.Settings.AddVehicle -> {
                    add(screenFactoryContract.settings(ProfilePath.Settings.Block.VEHICLES.tag))
                    add(screenFactoryContract.openLogout())
                }
                is ProfilePath.QuarantineId -> {
                    add(screenFactoryContract.openAbout())
                }
                is ProfilePath.PromoCodes -> {
                    add(screenFactoryContract.openDocuments())
                }
                is ProfilePath.Statistics -> {
                    add(screenFactoryContract.openPayments())
                }
                is ProfilePath.Selfie -> {
                    add(screenFactoryContract.openSupport())
                }
                is ProfilePath.Wallet.Root -> {
                    add(screenFactoryContract.openNotifications())
                }
                is ProfilePath.Wallet.Transactions -> {
                    add(screenFactoryContract.openNotifications())
                    add(screenFactoryContract.openHelp())
                }
                is ProfilePath.SelfEmployed -> {
                    when (country){
                        Country.RU -> {
                            add(screenFactoryContract.openProfile())
                        }
                        Country.TR -> {
                            add(screenFactoryContract.openLanguage())
                        }
                        else -> TODO()
                    }
                }
            }
        }

        router.newRootChain(*navigationChain.toTypedArray())
    }

    /**
     * Group 0 is the whole match, so the check passes whenever the pattern matches the entire
     * link; group 1 becomes the block tag.
     */
    private fun parseBlock(link: String): ProfilePath.Settings.Block? {
        val matchResult = ProfilePath.Settings.Block.regex.matchEntire(link)
        return if (matchResult?.groupValues?.firstOrNull() != null) {
            ProfilePath.Settings.Block(matchResult.groupValues[1])
        } else {
            null
        }
    }
}
