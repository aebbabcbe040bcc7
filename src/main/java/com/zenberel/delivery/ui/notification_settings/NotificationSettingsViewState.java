/*
 * Moxy view state that records and forwards every call made on NotificationSettingsView. Each
 * method wraps its arguments in a ViewCommand, hands it to viewCommands.beforeApply, forwards the
 * call to every attached view and then calls afterApply. Commands on AddToEndSingleStrategy
 * (title, menu items, channel debug) stay in the state, so views attached later get the latest
 * one. Commands on OneExecutionStateStrategy (notifications, settings screens, alerts, test
 * overlay) are removed once they have run. With no view attached, a method returns before
 * afterApply, so its command waits in the state until a view attaches.
 */
package com.zenberel.delivery.ui.notification_settings;

import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenterContract;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.country.Country;

public class NotificationSettingsViewState
    extends MvpViewState<NotificationSettingsView>
    implements NotificationSettingsView
{
   /**
    * Keeps the last title, so a view that attaches later shows it again.
    */
   public class SetScreenTitleCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final String title;
      
      SetScreenTitleCommand(final String title)
      {
         // The first super argument is the command tag; here it is setScreenTitle, while the view
         // method is setTitle.
         super("setScreenTitle", AddToEndSingleStrategy.class);
         this.title = title;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.setTitle(title);
      }
   }
   
   
   /**
    * One-shot: cancels the test notification once and is not replayed to later views.
    */
   public class HideTestSystemNotificationCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final OrderPopupNotifierContract notification;
      
      HideTestSystemNotificationCommand(final OrderPopupNotifierContract notification)
      {
         super("hideTestSystemNotification", OneExecutionStateStrategy.class);
         this.notification = notification;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.cancelNotification(notification);
      }
   }
   
   
   /**
    * Carries no data; runs once and is then dropped.
    */
   public class OpenSoundSettingsCommand
       extends ViewCommand<NotificationSettingsView>
   {
      OpenSoundSettingsCommand()
      {
         super("openApplicationSoundSettings", OneExecutionStateStrategy.class);
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.openSoundSettings();
      }
   }
   
   
   /**
    * Opens the system settings for one channel, once per call.
    */
   public class OpenChannelSettingsCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final AppNotificationChannel channel;
      
      OpenChannelSettingsCommand(final AppNotificationChannel channel)
      {
         super("openNotificationChannelSettings", OneExecutionStateStrategy.class);
         this.channel = channel;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.openChannelSettings(channel);
      }
   }
   
   
   /**
    * Holds the menu list. A newer showMenuItems replaces it, so a view attaching later gets only
    * the latest items.
    */
   public class SetMenuItemsCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final List<MenuItem> items;
      
      SetMenuItemsCommand(final List<MenuItem> items)
      {
         super("setMenuItems", AddToEndSingleStrategy.class);
         this.items = items;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.showMenuItems(items);
      }
   }
   
   
   /**
    * Carries the notifier plus title and text, so a view that attaches later can still show the
    * test notification once.
    */
   public class ShowTestSystemNotificationCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final OrderPopupNotifierContract notification;
      
      public final String title;
      
      public final String text;
      
      ShowTestSystemNotificationCommand(final OrderPopupNotifierContract notification,
                                        final String title,
                                        final String text)
      {
         super("showTestSystemNotification", OneExecutionStateStrategy.class);
         this.notification = notification;
         this.title = title;
         this.text = text;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.showNotification(notification, title, text);
      }
   }
   
   
   /**
    * Tagged showErrorAlert but calls showMessage; each message is shown once.
    */
   public class ShowErrorAlertCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final String message;
      
      ShowErrorAlertCommand(final String message)
      {
         super("showErrorAlert", OneExecutionStateStrategy.class);
         this.message = message;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.showMessage(message);
      }
   }
   
   
   /**
    * Bundles the popup window manager, country and presenter contract for one test overlay.
    */
   public class ShowTestOverlayCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final OrderPopupWindowManager notification;
      
      public final Country country;
      
      public final OrderPopupPresenterContract overlayView;
      
      ShowTestOverlayCommand(final OrderPopupWindowManager notification, final Country country,
                             final OrderPopupPresenterContract overlayView)
      {
         super("showTestOverlayNotification", OneExecutionStateStrategy.class);
         this.notification = notification;
         this.country = country;
         this.overlayView = overlayView;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.showTestOrderPopup(notification, country, overlayView);
      }
   }
   
   
   /**
    * The tag is logDebugInformation and the view method is showTestNotificationChannel. With
    * AddToEndSingleStrategy it is re-applied to each newly attached view rather than shown just
    * once.
    */
   public class ShowChannelDebugCommand
       extends ViewCommand<NotificationSettingsView>
   {
      public final AppNotificationChannel channel;
      
      ShowChannelDebugCommand(final AppNotificationChannel channel)
      {
         super("logDebugInformation", AddToEndSingleStrategy.class);
         this.channel = channel;
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.showTestNotificationChannel(channel);
      }
   }
   
   
   /**
    * Carries no data; openOverlaySettings runs once per call.
    */
   public class OpenOverlaySettingsCommand
       extends ViewCommand<NotificationSettingsView>
   {
      OpenOverlaySettingsCommand()
      {
         super("openDisplayOverOtherAppsSettings", OneExecutionStateStrategy.class);
      }
      
      @Override
      public void apply(final NotificationSettingsView view)
      {
         view.openOverlaySettings();
      }
   }
   
   
   @Override
   public void setTitle(final String title)
   {
      // The command is built and recorded before the view check, so the state holds it even when
      // no view is attached.
      NotificationSettingsViewState.SetScreenTitleCommand command = new NotificationSettingsViewState.SetScreenTitleCommand(title);
      viewCommands.beforeApply(command);
      // This early return skips afterApply, so the command stays in the state and reaches the next
      // view that attaches.
      if (hasNotView()) return;
      // views holds every attached view; each one is called directly rather than through
      // command.apply.
      for (NotificationSettingsView v : views)
      {
         v.setTitle(title);
      }
      // For one-shot commands this is where they leave the state; this title command stays for
      // replay.
      viewCommands.afterApply(command);
   }
   
   @Override
   public void cancelNotification(final OrderPopupNotifierContract notification)
   {
      NotificationSettingsViewState.HideTestSystemNotificationCommand command = new NotificationSettingsViewState.HideTestSystemNotificationCommand(notification);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.cancelNotification(notification);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void openSoundSettings()
   {
      NotificationSettingsViewState.OpenSoundSettingsCommand command = new NotificationSettingsViewState.OpenSoundSettingsCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.openSoundSettings();
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void openChannelSettings(final AppNotificationChannel channel)
   {
      NotificationSettingsViewState.OpenChannelSettingsCommand command = new NotificationSettingsViewState.OpenChannelSettingsCommand(channel);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.openChannelSettings(channel);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void showMenuItems(final List<MenuItem> items)
   {
      // The command keeps this list reference, not a copy, so a replay shows the list as it is at
      // that time.
      NotificationSettingsViewState.SetMenuItemsCommand command = new NotificationSettingsViewState.SetMenuItemsCommand(items);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.showMenuItems(items);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void showNotification(final OrderPopupNotifierContract notification, final String title, final String text)
   {
      // Until afterApply runs, this pending notification command goes to the first view that
      // attaches and is then discarded.
      NotificationSettingsViewState.ShowTestSystemNotificationCommand command = new NotificationSettingsViewState.ShowTestSystemNotificationCommand(notification, title, text);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.showNotification(notification, title, text);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void showTestNotificationChannel(final AppNotificationChannel channel)
   {
      // Same sequence as the others, but this debug command survives afterApply and is replayed.
      NotificationSettingsViewState.ShowChannelDebugCommand command = new NotificationSettingsViewState.ShowChannelDebugCommand(channel);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.showTestNotificationChannel(channel);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void showTestOrderPopup(final OrderPopupWindowManager notification, final Country country, final OrderPopupPresenterContract overlayView)
   {
      NotificationSettingsViewState.ShowTestOverlayCommand command = new NotificationSettingsViewState.ShowTestOverlayCommand(notification, country, overlayView);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.showTestOrderPopup(notification, country, overlayView);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void showMessage(final String message)
   {
      // If no view is attached the message is not lost; it is shown once when a view attaches.
      NotificationSettingsViewState.ShowErrorAlertCommand command = new NotificationSettingsViewState.ShowErrorAlertCommand(message);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.showMessage(message);
      }
      viewCommands.afterApply(command);
   }
   
   @Override
   public void openOverlaySettings()
   {
      NotificationSettingsViewState.OpenOverlaySettingsCommand command = new NotificationSettingsViewState.OpenOverlaySettingsCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (NotificationSettingsView v : views)
      {
         v.openOverlaySettings();
      }
      viewCommands.afterApply(command);
   }
}
