/*
 * Runs ProfileRouterExecutor on one OpenLinkCmd against a real AppRouter whose navigator records
 * every command, and checks the chain produced for several deep links and countries. Each chain
 * first goes back to the root (BackTo with no screen), then replaces it with the screen
 * NamedScreens returns from openTerms, then adds forward screens picked from the link path. The
 * last test checks the reducer side: the first opening message becomes exactly one OpenLinkCmd
 * carrying the same link.
 */
package com.zenberel.delivery.ui.profile.flow.store

import android.app.Application
import android.os.Looper
import app.profile.initialpath.SettingsNavigator
import kotlinx.coroutines.runBlocking
import navigation.AppRouter
import navigation.BackToCommand
import navigation.Command
import navigation.ForwardCommand
import navigation.Navigator
import navigation.ReplaceCommand
import navigation.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRouterExecutorTest {

    /**
     * Carries only a screen key, so commands can be compared as strings.
     */
    private class TestScreen(override val screenKey: String) : AppScreen

    /**
     * Each method returns a screen keyed by its own name, and settings appends its tag, so the
     * recorded chain shows which navigator method the executor called.
     */
    private class NamedScreens : SettingsNavigator {
        override fun openProfile(): AppScreen = TestScreen("profile")
        override fun openPayments(): AppScreen = TestScreen("payments")
        override fun openNotifications(): AppScreen = TestScreen("notifications")
        override fun openLanguage(): AppScreen = TestScreen("language")
        override fun openDocuments(): AppScreen = TestScreen("documents")
        override fun openSupport(): AppScreen = TestScreen("support")
        override fun openAbout(): AppScreen = TestScreen("about")
        override fun openTerms(): AppScreen = TestScreen("terms")
        override fun openHelp(): AppScreen = TestScreen("help")
        override fun settings(sectionTag: String?): AppScreen = TestScreen("settings:$sectionTag")
        override fun openLogout(): AppScreen = TestScreen("logout")
    }

    /** Runs one OpenLinkCmd and returns the chain as "BackTo:x", "Forward:x", "Replace:x". */
    private fun chainFor(link: String?, country: Country = Country.RU): List<String> {
        val router = AppRouter()
        val commands = mutableListOf<Command>()
        // The navigator receives commands in batches; appending each batch keeps them in the order
        // they were applied.
        router.commandBuffer.setNavigator(object : Navigator {
            override fun applyCommands(commands2: Array<out Command>) {
                commands += commands2
            }
        })
        runBlocking {
            ProfileRouterExecutor(country, NamedScreens(), router)
                .execute(ProfileStore.ProfileCmd.OpenLinkCmd(link))
        }
        // Idling the main looper runs any work posted to it, so every command has reached the
        // navigator before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A BackTo command may carry no screen, which shows as null; other command types fall back
        // to toString.
        return commands.map {
            when (it) {
                is BackToCommand -> "BackTo:${it.screen?.screenKey}"
                is ForwardCommand -> "Forward:${it.screen.screenKey}"
                is ReplaceCommand -> "Replace:${it.screen.screenKey}"
                else -> it.toString()
            }
        }
    }

    @Test
    fun deepLinksResolveToANewRootChainStartingWithTheProfileScreen() {
        // No link and an unknown link both open the root: the first screen alone.
        assertEquals(listOf("BackTo:null", "Replace:terms"), chainFor(null))
        assertEquals(listOf("BackTo:null", "Replace:terms"), chainFor("https://h/courier-app-links/unknown/"))
        // Settings blocks pass their tag; adding a vehicle goes through the vehicles section.
        assertEquals(
            listOf("BackTo:null", "Replace:terms", "Forward:settings:bank_card"),
            chainFor("https://h/courier-app-links/profile/settings/bank_card/")
        )
        assertEquals(
            listOf("BackTo:null", "Replace:terms", "Forward:settings:vehicles", "Forward:logout"),
            chainFor("https://h/courier-app-links/profile/settings/vehicles/add")
        )
        // A settings link with no tag gives the settings screen with a null tag, and the path
        // matches without the scheme and host in front.
        assertEquals(
            listOf("BackTo:null", "Replace:terms", "Forward:settings:null"),
            chainFor("profile/settings")
        )
    }

    @Test
    fun selfEmployedPathDependsOnTheCountry() {
        assertEquals(listOf("BackTo:null", "Replace:terms", "Forward:profile"), chainFor("profile/self-employed", Country.RU))
        assertEquals(listOf("BackTo:null", "Replace:terms", "Forward:language"), chainFor("profile/self-employed", Country.TR))
    }

    @Test
    fun reducerTurnsTheFirstOpeningIntoOneOpenLinkCommand() {
        // Only the command type and its link are checked; the state only has to remain a
        // ProfileState.
        val (state, cmds) = DefaultProfileReducer.reduce(ProfileStore.ProfileMsg.FirstOpenedMsg("profile/promo"), ProfileState())
        assertEquals(1, cmds.size)
        assertEquals("profile/promo", (cmds.single() as ProfileStore.ProfileCmd.OpenLinkCmd).link)
        assertEquals(ProfileState::class, state::class)
    }
}
