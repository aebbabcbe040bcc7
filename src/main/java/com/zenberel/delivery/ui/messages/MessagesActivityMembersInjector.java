/*
 * Static setters that assign the services a MessagesActivity needs (API creator, app config, chat
 * service, date formatter, notifications list and session manager) directly to its fields. Each
 * method writes one field and does nothing else, so calling order does not matter and a repeated
 * call simply replaces the earlier value.
 */
package com.zenberel.delivery.ui.messages;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import chat.ChatService;
import app.network.helpers.ApiCreator;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class MessagesActivityMembersInjector {
  public static void injectMessagesComponent(MessagesActivity instance,
      ApiCreator apiCreator) {
    // The ApiCreator is stored in apiBuilderContract.
    instance.apiBuilderContract = apiCreator;
  }

  public static void injectAppConfig(MessagesActivity instance, AppConfigRepository appConfig) {
    instance.appConfigProvider = appConfig;
  }

  public static void injectNavigator(MessagesActivity instance, ChatService chatLauncher) {
    // The ChatService goes into the chatLauncher field.
    instance.chatLauncher = chatLauncher;
  }

  public static void injectDateFormatter(MessagesActivity instance,
      DateFormatterApi dateFormatter) {
    // The formatter is stored in dateFormatterContact.
    instance.dateFormatterContact = dateFormatter;
  }

  public static void injectNotificationsList(MessagesActivity instance,
      NotificationsList list) {
    instance.list = list;
  }

  public static void injectSession(MessagesActivity instance, AuthorizationManager session) {
    instance.manager = session;
  }
}
