/*
 * Reports whether the user changed a notification channel's importance, via
 * NotificationChannel.hasUserSetImportance.
 */
package com.zenberel.delivery.ui.notification_settings;

import android.app.NotificationChannel;

public final class NotificationImportanceChecker
{
   public static boolean hasUserSetImportance(NotificationChannel notificationChannel)
   {
      return notificationChannel.hasUserSetImportance();
   }
}
