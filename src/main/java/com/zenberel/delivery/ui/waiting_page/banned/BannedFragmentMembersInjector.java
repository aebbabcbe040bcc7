/*
 * Injects the chat service into a BannedFragment by assigning its chat field directly.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import chat.ChatService;

public final class BannedFragmentMembersInjector {
  public static void injectDependency(BannedFragment instance, ChatService chat) {
    instance.chat = chat;
  }
}
