/*
 * Shows the notification settings menu and carries out the presenter's requests as
 * NotificationSettingsView. The Moxy delegate gets NotificationSettingsPresenter from
 * presenterProvider under a fixed tag. Menu taps go from NotificationMenuAdapter to
 * presenter.onMenuItemClicked. The presenter answers through the view methods: showMenuItems fills
 * the adapter, and the others open system settings pages, show or cancel notifications through an
 * OrderPopupNotifierContract, show a test order popup in a system window, or log the current
 * notification and volume state. Each of these methods uses requireContext or requireActivity, so
 * they must only be called while the fragment is attached.
 */
package com.zenberel.delivery.ui.notification_settings

import notificationmenu.NotificationMenuAdapter
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import app.ui.binding.NotificationSettingsFragmentBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenterContract
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import app.log.Logger
import moxy.ktx.MoxyKtxDelegate
import app.overlay.OverlayPermissionChecker
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class NotificationSettingsFragment : BaseMoxyFragment<NotificationSettingsPresenter>(),
    NotificationSettingsView {

    companion object {
        fun newInstance(): NotificationSettingsFragment =
            NotificationSettingsFragment()
    }

    override val screen: Screen
        get() = AnalyticsScreens.NOTIFICATION_SETTINGS

    /**
     * The tag is built from the presenter class name, and Moxy uses it to find a stored presenter.
     * The factory lambda runs only when Moxy has none stored under this tag.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        "${NotificationSettingsPresenter::class.java.name}.presenter"
    ) {
        presenterProvider.get()
    }

    override val presenter: NotificationSettingsPresenter by presenterDelegate

    private val bindingDelegate = viewBinding(NotificationSettingsFragmentBinding::inflate)
    private val binding by bindingDelegate

    /**
     * The adapter is created with the fragment, not the view, so it outlives view recreation.
     * onViewCreated attaches it to each new RecyclerView, and the presenter is read only when an
     * item is clicked.
     */
    private val menuAdapter = NotificationMenuAdapter {
        presenter.onMenuItemClicked(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        // Reading binding here triggers inflation through the viewBinding delegate. The
        // LinearLayout return type requires the binding root to be a LinearLayout.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = menuAdapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Builds a context that uses AppTheme and the country's system locale, so views inflated with
     * it are themed and resolve strings for that locale, whatever the device locale is.
     */
    private fun createLocalizedContext(context: Context, country: Country): Context {
        val themeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
        val config = Configuration()
        config.setLocale(country.systemLocale)
        themeWrapper.applyOverrideConfiguration(config)
        return themeWrapper
    }

    /**
     * Returns a readable dump of the channel's sound, importance and Do Not Disturb bypass, for
     * logging. It returns null below API 26, where channels do not exist, or when no channel has
     * this id. The two hasUserSet fields need API 30 and print null below it.
     */
    private fun getChannelDescription(channelId: String): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat
                .from(requireContext())
                .getNotificationChannel(channelId)
                ?.let { channel ->
                    "NotificationSound(" +
                        "audioAttributes: ${channel.audioAttributes}, " +
                        "hasUserSetSound: ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) channel.hasUserSetSound() else null}, " +
                        "soundUri: ${channel.sound}, " +
                        "importance: ${channel.importance}, " +
                        "hasUserSetImportance: ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) channel.hasUserSetImportance() else null}, " +
                        "canBypassDnd: ${channel.canBypassDnd()})"
                }
        } else {
            null
        }
    }

    private fun isChannelEnabled(context: Context, channelId: String): Boolean {
        // The app-wide switch is checked first. On API 26 and later the channel must also not be
        // at IMPORTANCE_NONE, while older versions rely on the app-wide switch alone. For example,
        // notifications on with channel importance IMPORTANCE_NONE gives false.
        return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .getNotificationChannel(channelId)
                    .importance != NotificationManager.IMPORTANCE_NONE
            } else {
                true
            }
    }

    override fun showTestOrderPopup(
        systemWindowManager: OrderPopupWindowManager,
        country: Country,
        orderPresenter: OrderPopupPresenterContract
    ) {
        // The popup view is built with the localized context so it renders for the given country,
        // while showView receives the fragment's own context.
        val orderPopupView =
            OrderPopupView(createLocalizedContext(requireContext(), country)).apply {
                this.presenter = orderPresenter
            }
        systemWindowManager.showView(requireContext(), orderPopupView)
    }

    override fun openSoundSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
        )
    }

    override fun openOverlaySettings() {
        try {
            // The package: URI opens the overlay permission page for this app directly, instead of
            // the list of all apps.
            val uri = Uri.parse("package:${requireContext().packageName}")
            // The request is started through the activity, so the result arrives in the activity's
            // onActivityResult under this request code, not in this fragment.
            requireActivity().startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
                34323
            )
        } catch (e: Exception) {
            // Any failure to start the page, such as no activity handling the intent, ends in a
            // generic error alert with a single OK button.
            val context = requireContext()
            val alert = AlertDialogBuilder()
                .message(R.string.error_unknown)
                .primaryButton(R.string.ok, null)
                .create()
            DAlertDialog(context, alert).show()
        }
    }

    /**
     * Nothing is shown to the user. The method only logs, under the NDParameters tag, whether
     * overlays are allowed, the channel's enabled state and settings, and four stream volumes.
     */
    override fun showTestNotificationChannel(channel: AppNotificationChannel) {
        Logger.debugTagged("NDParameters", "Showing test order notification")
        Logger.debugTagged(
            "NDParameters",
            "Overlay permission granted: ${OverlayPermissionChecker(requireContext()).canDrawOverlays()}"
        )
        Logger.debugTagged(
            "NDParameters",
            "Channel settings: ${channel.getId()} " +
                    "isEnabled: ${isChannelEnabled(requireContext(), channel.getId())}, " +
                    "description: ${getChannelDescription(channel.getId())}"
        )
        // These are raw volume indexes, and their maximum differs by stream and device.
        val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Logger.debugTagged(
            "NDParameters",
            "Sound levels: alarm: ${am.getStreamVolume(AudioManager.STREAM_ALARM)}" +
                        " music: ${am.getStreamVolume(AudioManager.STREAM_MUSIC)}" +
                        " notificaiton: ${am.getStreamVolume(AudioManager.STREAM_NOTIFICATION)}" +
                        " system: ${am.getStreamVolume(AudioManager.STREAM_SYSTEM)}"
        )
    }

    override fun openChannelSettings(channel: AppNotificationChannel) {
        // Opens the settings page of a single channel, identified by package and channel id. This
        // settings action exists from API 26.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId())
        startActivity(intent)
    }

    override fun setTitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun cancelNotification(notificationManager: OrderPopupNotifierContract) {
        notificationManager.cancelAll()
    }

    override fun showNotification(
        notificationManager: OrderPopupNotifierContract,
        title: String,
        text: String
    ) {
        // requireContext throws if the fragment is detached, so the presenter must call this only
        // while the view is attached.
        notificationManager.showGeneralNotification(
            requireContext(),
            title,
            text,
        )
    }

    override fun showMenuItems(items: List<MenuItem>) {
        menuAdapter.submitItems(items)
    }

    override fun showMessage(message: String) {
        // Every message from the presenter is shown with the error icon, whatever its content.
        showFragmentAlertWithDefaults(
            icon = AlertIcon.Error,
            message = message,
        )
    }
}
