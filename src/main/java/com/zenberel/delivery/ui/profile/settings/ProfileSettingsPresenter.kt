/*
 * Presents the profile settings list: it keeps the provider's sections whose visibility callback
 * allows them and turns each into a row with an optional value, then adds a logout row and, if
 * configured, a support row. While a view is attached, every successful courier update re-renders
 * the list, and detaching stops this. A section picked by tag waits until a view exists, then
 * opens once by the same path as a tap.
 */
package com.zenberel.delivery.ui.profile.settings

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.LogoutReason
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import navigator.NavigatorSettings
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LogoutEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.region.RegionProviderContract

class ProfileSettingsPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val navigatorProviderContract: NavigatorSettings,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val regionProviderContract: RegionProviderContract,
    private val strings: StringResources,
    private val courierWrapper: CourierWrapper?
) : BasePresenter<ProfileSettingsView>() {

    private val updateListener: Updatable.UpdateListener = object : Updatable.UpdateListener {
        override fun onUpdateSucceeded(updatable: Updatable) {
            renderSections()
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}

        override fun onUpdateStarted(updatable: Updatable) {}
    }

    /**
     * Set by selectSectionByTag and cleared just before it opens, so a pending section opens at
     * most once.
     */
    private var selectedSection: ProfileSettingsSection? = null

    /**
     * Only the default navigator and region sections get a value. The navigator value is its title
     * resource, and only when a default navigator with a title exists. The region value is its raw
     * name. Every other section gets null.
     */
    private fun buildSectionItem(section: ProfileSettingsSection): ProfileSectionItem {
        val value = when (section.id) {
            R.id.section_id_default_navigator -> {
                navigatorProviderContract.defaultNavigator?.titleRes?.let { StringValue.Res(it) }
            }
            R.id.section_id_region -> {
                StringValue.Raw(regionProviderContract.getCurrentRegion().name)
            }
            else -> {
                null
            }
        }
        return ProfileSectionItem(section, value?.create(strings))
    }

    /**
     * Both conditions must hold: a number made only of spaces, or a disabled hint flag, yields
     * null and no support row.
     */
    private fun buildSupportItem(): ProfileSupportItem? {
        val hotlinePhoneNumber = appConfigProvider.clientConfig.hotlinePhoneNumber
        return if (hotlinePhoneNumber.isNotBlank() && appConfigProvider.clientConfig.isProfileSettingsContactSupportToEditHintVisible) {
            ProfileSupportItem(hotlinePhoneNumber)
        } else {
            null
        }
    }

    private val clientAppConfig: AppConfig
        get() = appConfigProvider.clientConfig

    private val serverAppConfig: AppServerConfig
        get() = appConfigProvider.serverConfig

    /**
     * Rebuilt on every read, so each render and each tag lookup sees the current courier and
     * config.
     */
    private val visibleSections: List<ProfileSettingsSection>
        get() = profileSettingsProvider.buildSections()
            .filter {
                it.visibilityCallback.invoke(courierWrapper, serverAppConfig, clientAppConfig)
            }

    /**
     * Row order is the visible sections in provider order, then logout, then support if present.
     * For example, two visible sections give four rows with support or three without.
     */
    private fun renderSections() {
        val sections = visibleSections
        val items: MutableList<AdapterItem> = sections.mapTo(mutableListOf()) {
            buildSectionItem(it)
        }
        items.add(ProfileLogoutItem())
        buildSupportItem()?.let {
            items.add(it)
        }
        view?.showItems(items)
    }

    // Opens the section requested by tag once a view is attached.
    private fun showPendingSection() {
        val section = selectedSection ?: return
        // With no view yet, the section stays pending for onViewAttached to open.
        if (view == null) {
            return
        }

        selectedSection = null
        onSectionClicked(section)
    }

    fun onSectionClicked(section: ProfileSettingsSection) {
        // The tax section goes to its own screen rather than the generic section screen.
        if (section.id == R.id.section_goods_and_services_tax) {
            view?.openTaxSettings()
        } else {
            view?.openSection(section)
        }
    }

    fun showLogoutDialog() {
        view!!.showLogoutConfirmation(
            strings.getString(R.string.logout_dialog_title),
            strings.getString(R.string.logout_dialog_message),
            strings.getString(R.string.logout_button),
            strings.getString(R.string.cancel)
        )
    }

    fun logout() {
        Analytics.logEvent(LogoutEvent)
        AuthorizationManager.getInstance().logout(LogoutReason.USER)
        view!!.onLoggedOut()
    }

    /**
     * Takes the first visible section that has any block with this tag; an unknown tag, or one in
     * a hidden section, changes nothing.
     */
    fun selectSectionByTag(tag: String) {
        val section = visibleSections.firstOrNull { ps ->
            ps.blocks.any { it.tag == tag }
        } ?: return

        this.selectedSection = section
        showPendingSection()
    }

    /**
     * The rows are rendered first, then any section requested by tag before attach is opened.
     */
    override fun onViewAttached(view: ProfileSettingsView) {
        courierWrapper?.addOnUpdateListener(updateListener)
        renderSections()
        showPendingSection()
    }

    override fun onViewDetached() {
        courierWrapper?.removeOnUpdateListener(updateListener)
    }
}
