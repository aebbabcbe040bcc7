/*
 * Hands a ChatService and an AppConfigRepository to an OrderDetailsChatFragment by writing
 * straight into its fields, which cannot be private.
 */
package com.zenberel.delivery.ui.orders.chat;

import ru.mibetec.model.appconfig.AppConfigRepository;

import chat.ChatService;

public final class OrderDetailsChatFragmentInjector {
    public static void injectChatSource(OrderDetailsChatFragment target, ChatService chat) {
        target.chat = chat;
    }

    public static void injectAppConfig(OrderDetailsChatFragment target, AppConfigRepository appConfig) {
        target.appConfigProvider = appConfig;
    }
}
