/*
 * Reports whether the user changed a notification channel's sound, via
 * NotificationChannel.hasUserSetSound.
 */
package com.zenberel.delivery.ui.notification_settings;

import android.app.NotificationChannel;

public final class NotificationSoundChecker
{
   public static boolean hasUserSetSound(NotificationChannel notificationChannel)
   {
      return notificationChannel.hasUserSetSound();
   }

}
