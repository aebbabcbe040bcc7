/*
 * Builds a NotificationSettingsPresenter, creating a new notifier and popup window view on every
 * call and reading the SDK level and the MIUI flag from the running device.
 */
package com.zenberel.delivery.ui.notification_settings

import android.os.Build
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowView
import di.FragmentParamsModule
import app.overlay.OverlayPermissionChecker
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.utils.MiUiDetector
import ru.mibetec.model.appconfig.AppConfigRepository
import time.Clock

class NotificationSettingsPresenterFactory : FragmentParamsModule<NotificationSettingsFragment>() {

    fun createPresenter(
        fragment: NotificationSettingsFragment,
        appConfigProvider: AppConfigRepository,
        countryProvider: CountryProvider,
        strings: StringResources,
        clock: Clock
    ): NotificationSettingsPresenter {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is. The clock goes only to OrderPopupNotifier; the presenter
        // itself never receives it.
        return NotificationSettingsPresenter(
            appConfigProvider = appConfigProvider,
            countryProvider = countryProvider,
            systemNotificationsManager = OrderPopupNotifier(appConfigProvider, clock),
            systemWindowManager = OrderPopupWindowView(),
            overlayPermission = OverlayPermissionChecker(fragment.requireContext()),
            currentAndroidVersion = Build.VERSION.SDK_INT,
            isMiUiDevice = MiUiDetector.isMiUi(),
            strings = strings
        )
    }
}
