/*
 * Drives the notification settings screen: on first attach it starts a server config refresh, sets
 * the title and builds a menu whose entries depend on the platform version and the MIUI flag.
 * Clicks come back as MenuItem objects and are mapped to a MenuItemId through the item id, which
 * holds the enum name. Each branch becomes view commands. The test entry posts a notification that
 * is cancelled on a timer, and shows an order popup only when overlays may be drawn.
 */
package com.zenberel.delivery.ui.notification_settings

import com.delivery.korea.R
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.view.TestOrderPopupNotificationPresenter
import app.overlay.OverlayPermissionChecker
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigRepository
import java.util.concurrent.TimeUnit
import app.base.Schedulers

class NotificationSettingsPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val countryProvider: CountryProvider,
    private val systemNotificationsManager: OrderPopupNotifierContract,
    private val systemWindowManager: OrderPopupWindowManager,
    private val overlayPermission: OverlayPermissionChecker,
    private val currentAndroidVersion: Int,
    private val isMiUiDevice: Boolean,
    private val strings: StringResources
) : BaseMoxyPresenter<NotificationSettingsView>() {

    /**
     * Each constant's name is used as the MenuItem id, so renaming a constant changes the ids that
     * onMenuItemClicked matches against.
     */
    enum class MenuItemId {
        DISPLAY_OVER_OTHER_APPS,
        ENABLE_SOUND,
        NOTIFICATION_CHANNEL_SETTINGS,
        TEST_NOTIFICATION
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The refresh result is dropped and any error is completed away, so a failed refresh never
        // reaches the view or holds back the menu.
        appConfigProvider.getServerConfigResource().update().ignoreElement().onErrorComplete().subscribe()

        viewState.setTitle(strings.getString(R.string.notification_settings_title))
        viewState.showMenuItems(
            buildList<MenuItem> {

                // Entries are added in display order. Example: API 26 on a non-MIUI device gives
                // three items (overlay, channel settings, test); API 22 gives only the test item.
                if (currentAndroidVersion >= 23) {
                    add(
                        MenuItem(
                            MenuItemId.DISPLAY_OVER_OTHER_APPS.name,
                            strings.getString(R.string.notification_settings_display_over_other_apps_description),
                            strings.getString(R.string.notification_settings_display_over_other_apps_link)
                        )
                    )
                }

                // The sound entry needs both API 26 or higher and the MIUI flag, so on other
                // devices it is absent.
                if (currentAndroidVersion >= 26 && isMiUiDevice) {
                    add(
                        MenuItem(
                            MenuItemId.ENABLE_SOUND.name,
                            strings.getString(R.string.notification_settings_enable_sound_description),
                            strings.getString(R.string.notification_settings_enable_sound_link)
                        )
                    )
                }

                if (currentAndroidVersion >= 26) {
                    add(
                        MenuItem(
                            MenuItemId.NOTIFICATION_CHANNEL_SETTINGS.name,
                            strings.getString(R.string.notification_settings_notification_channel_description),
                            strings.getString(R.string.notification_settings_notification_channel_link)
                        )
                    )
                }

                // The test entry is added unconditionally, so the menu is never empty.
                add(
                    MenuItem(
                        MenuItemId.TEST_NOTIFICATION.name,
                        strings.getString(R.string.notification_settings_test_notification_description),
                        strings.getString(R.string.notification_settings_test_notification_link)
                    )
                )
            }
        )
    }

    fun onMenuItemClicked(item: MenuItem) {
        // first throws NoSuchElementException when the id matches no enum name, so item ids must
        // come from the menu built in onFirstViewAttach.
        when (MenuItemId.values().first { menuItemId -> menuItemId.name == item.id }) {
            MenuItemId.DISPLAY_OVER_OTHER_APPS -> viewState.openOverlaySettings()

            MenuItemId.ENABLE_SOUND -> viewState.openSoundSettings()

            MenuItemId.NOTIFICATION_CHANNEL_SETTINGS ->
                viewState.openChannelSettings(AppNotificationChannel.fromConfig(appConfigProvider))

            // The notification is posted whether or not overlays are allowed. Only the popup
            // depends on the permission check, and without the permission the user sees a message
            // instead.
            MenuItemId.TEST_NOTIFICATION -> {
                viewState.showTestNotificationChannel(AppNotificationChannel.fromConfig(appConfigProvider))
                showTestNotification()
                if (overlayPermission.canDrawOverlays()) {
                    showTestOrderPopup()
                } else {
                    showOverlayPermissionError()
                }
            }
        }
    }

    private fun showTestNotification() {
        viewState.showNotification(
            systemNotificationsManager,
            strings.getString(R.string.notification_settings_test_notification_title),
            strings.getString(R.string.notification_settings_test_notification_text)
        )
        // The test notification is removed again after five seconds
        io.reactivex.Completable
            .timer(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.mainScheduler)
            .subscribe {
                // Completable.timer emits on RxJava's computation scheduler by default, so the
                // observeOn above moves this view call to the main scheduler.
                viewState.cancelNotification(systemNotificationsManager)
            }
            .addToLifecycle()
    }

    private fun showTestOrderPopup() {
        // Each call builds a new test popup presenter that shares this presenter's window manager
        // and notifier.
        viewState.showTestOrderPopup(
            systemWindowManager,
            countryProvider.country,
            TestOrderPopupNotificationPresenter(
                systemWindowManager,
                systemNotificationsManager,
                -1,
                strings
            )
        )
    }

    private fun showOverlayPermissionError() {
        viewState.showMessage(
            strings.getString(R.string.notification_settings_test_overlay_no_permission)
        )
    }
}
