/*
 * Static setter that assigns a ValvoRoActivity its MessageTopicListSource field, with no checks.
 */
package com.zenberel.delivery.ui.messages;

import app.messages.MessageTopicListSource;

public final class ValvoRoActivityMembersInjector {
  public static void injectTopicsResource(ValvoRoActivity instance,
      MessageTopicListSource topicsResource) {
    instance.topicsResource = topicsResource;
  }
}
