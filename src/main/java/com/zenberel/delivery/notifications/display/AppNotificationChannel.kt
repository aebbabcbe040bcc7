/*
 * Defines each notification channel with its id, title, importance and sound and vibration
 * switches, and registers it with the system on Android O and later. createChannel derives the
 * sound, vibration pattern and light colour from which entry it is called on, so only the two
 * new-orders entries get custom settings. fromConfig picks one of those two from the client
 * config, and prepareNewOrdersChannel also registers it. createDefaultChannels registers every
 * entry, and deleteOldChannels removes registered channels whose ids no entry uses.
 */
package com.zenberel.delivery.notifications.display

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import app.base.BaseApplication
import com.delivery.korea.R
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.NewOrderSound

/**
 * The app's notification channels. Ids are fixed: Android keeps a channel's sound and importance
 * once it is created, so a changed setting needs a new id (see deleteOldChannels).
 */
enum class AppNotificationChannel(
    private val channelId: String,
    @StringRes private val titleRes: Int,
    private val importance: Int,
    private val soundEnabled: Boolean = true,
    private val vibrationEnabled: Boolean = true,
) {
    CONTRACT_CHANGES("contract_changes", R.string.notification_channel_contract_changes, NotificationManager.IMPORTANCE_HIGH),
    DEBT_REMINDER("debt_reminder", R.string.notification_channel_debt_reminder, NotificationManager.IMPORTANCE_DEFAULT),
    /**
     * The only entry with both sound and vibration off, and the only one at low importance.
     */
    LOCATION_TRACKING("location_tracking", R.string.notification_channel_location_tracking, NotificationManager.IMPORTANCE_LOW, soundEnabled = false, vibrationEnabled = false),
    ORDER_ASSIGNED("order_assigned", R.string.notification_channel_order_assigned, NotificationManager.IMPORTANCE_HIGH),
    ORDER_CHANGES("order_changes", R.string.notification_channel_order_changes, NotificationManager.IMPORTANCE_HIGH),
    ORDER_NEED_START_EXECUTION("order_need_start_execution", R.string.notification_channel_order_need_start_execution, NotificationManager.IMPORTANCE_HIGH),
    PROFILE_STATUS("profile_status", R.string.notification_channel_profile_status, NotificationManager.IMPORTANCE_DEFAULT),
    RATING("rating", R.string.notification_channel_rating, NotificationManager.IMPORTANCE_DEFAULT),
    REFERRAL_PROGRAM("referral_program", R.string.notification_channel_referral_program, NotificationManager.IMPORTANCE_DEFAULT),
    SIGNIFICANT("significant", R.string.notification_channel_significant, NotificationManager.IMPORTANCE_HIGH),
    SUPPORT_LEGACY("support", R.string.notification_channel_support, NotificationManager.IMPORTANCE_DEFAULT),
    NEW_ORDERS("new_orders", R.string.notification_channel_new_orders, NotificationManager.IMPORTANCE_HIGH),
    /**
     * Same importance as NEW_ORDERS; the difference is the alarm ringtone that getCustomSound
     * returns for this entry.
     */
    NEW_ORDERS_ALARM("new_orders_alarm", R.string.notification_channel_new_orders_alarm, NotificationManager.IMPORTANCE_HIGH);

    fun getId(): String = channelId

    fun isSoundEnabled(): Boolean = soundEnabled

    fun isVibrationEnabled(): Boolean = vibrationEnabled

    /**
     * Null means the system default sound.
     */
    fun getCustomSound(): Uri? =
        if (this == NEW_ORDERS_ALARM) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) else null

    /**
     * Null means the system default pattern.
     */
    fun getCustomVibrationPattern(): LongArray? =
        if (this == NEW_ORDERS || this == NEW_ORDERS_ALARM) NEW_ORDERS_VIBRATION else null

    /**
     * Red lights mark the two new-orders channels; every other channel uses white.
     */
    fun getLightColor(): Int = if (this == NEW_ORDERS || this == NEW_ORDERS_ALARM) Color.RED else Color.WHITE

    fun createChannel() {
        // Channels exist only from Android O, so on older versions nothing is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = BaseApplication.getContext()
        val channel = NotificationChannel(channelId, context.getString(titleRes), importance)
        // Passing null silences the channel; when sound is on, only an entry with a custom sound
        // sets one, with notification usage, and the rest keep the channel's default.
        if (!soundEnabled) {
            channel.setSound(null, null)
        } else {
            getCustomSound()?.let { sound ->
                channel.setSound(
                    sound,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
                )
            }
        }
        // Vibration follows the entry's flag; only the two new-orders entries also get a custom
        // pattern.
        channel.enableVibration(vibrationEnabled)
        getCustomVibrationPattern()?.let { channel.vibrationPattern = it }
        channel.enableLights(true)
        channel.lightColor = getLightColor()
        // Registering an id the system already has does not create a second channel.
        notificationManager(context).createNotificationChannel(channel)
    }

    companion object {
        /**
         * Alternating off and on durations in milliseconds: no delay, then three 500 ms pulses
         * separated by 250 ms pauses, 2000 ms in all.
         */
        private val NEW_ORDERS_VIBRATION = longArrayOf(0, 500, 250, 500, 250, 500)

        private fun notificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * The new orders channel that the configured sound asks for.
         */
        @JvmStatic
        fun fromConfig(appConfig: AppConfigRepository): AppNotificationChannel =
            if (appConfig.clientConfig.newOrderSound == NewOrderSound.NORMAL) NEW_ORDERS else NEW_ORDERS_ALARM

        /**
         * Creates the chosen channel before returning it, so the caller can post to it at once.
         * With sound NORMAL this is NEW_ORDERS; any other value gives NEW_ORDERS_ALARM.
         */
        @JvmStatic
        fun prepareNewOrdersChannel(appConfig: AppConfigRepository): AppNotificationChannel =
            fromConfig(appConfig).also { it.createChannel() }

        @JvmStatic
        fun createDefaultChannels() {
            // Registers both new-orders channels whatever the configured sound.
            values().forEach { it.createChannel() }
        }

        /**
         * Removes the channels this app created under ids that are no longer in use.
         */
        @JvmStatic
        fun deleteOldChannels() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val manager = notificationManager(BaseApplication.getContext())
            // Every channel id that an entry still uses; anything else registered by the app is
            // removed, except the system's default channel.
            val ids = values().map { it.channelId }.toSet()
            manager.notificationChannels
                .filter { it.id !in ids && it.id != NotificationChannel.DEFAULT_CHANNEL_ID }
                .forEach { manager.deleteNotificationChannel(it.id) }
        }
    }
}
