/*
 * Checks notification channel setup against Robolectric's notification manager under a
 * BaseApplication subclass. createDefaultChannels should leave exactly the enum constants' ids as
 * channels, each with its own importance and sound. deleteOldChannels should remove every channel
 * whose id is neither an enum id nor the system default id.
 */
package com.zenberel.delivery.notifications.display

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Runs the tests under BaseApplication rather than a plain Application; the class adds nothing of
 * its own.
 */
class ChannelTestApplication : BaseApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = ChannelTestApplication::class)
class AppNotificationChannelTest {

    /**
     * A getter, so each access fetches the manager from the current test's application instead of
     * holding one across tests.
     */
    private val manager: NotificationManager
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun defaultChannelsAreCreatedWithTheirSoundAndImportance() {
        AppNotificationChannel.createDefaultChannels()

        assertEquals(AppNotificationChannel.values().map { it.getId() }.toSet(), manager.notificationChannels.map { it.id }.toSet())
        val tracking = manager.getNotificationChannel(AppNotificationChannel.LOCATION_TRACKING.getId())
        assertEquals(NotificationManager.IMPORTANCE_LOW, tracking.importance)
        assertNull(tracking.sound)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(AppNotificationChannel.NEW_ORDERS_ALARM.getId()).importance)
    }

    @Test
    fun deleteOldChannelsKeepsCurrentAndDefaultIdsOnly() {
        AppNotificationChannel.ORDER_CHANGES.createChannel()
        manager.createNotificationChannel(NotificationChannel("orders_v1", "old", NotificationManager.IMPORTANCE_HIGH))
        // The system default channel id is created here to show that deleteOldChannels leaves it
        // in place, while orders_v1 is removed.
        manager.createNotificationChannel(NotificationChannel(NotificationChannel.DEFAULT_CHANNEL_ID, "misc", NotificationManager.IMPORTANCE_DEFAULT))

        AppNotificationChannel.deleteOldChannels()

        assertEquals(
            setOf(AppNotificationChannel.ORDER_CHANGES.getId(), NotificationChannel.DEFAULT_CHANNEL_ID),
            manager.notificationChannels.map { it.id }.toSet()
        )
    }
}
