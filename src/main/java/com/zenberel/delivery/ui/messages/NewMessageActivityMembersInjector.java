/*
 * Static setters that put the topic list source and the Country into a NewMessageActivity's
 * fields; the country later sets the minimum report length.
 */
package com.zenberel.delivery.ui.messages;

import app.messages.MessageTopicListSource;

import ru.mibetec.base.model.country.Country;

public final class NewMessageActivityMembersInjector {
  public static void injectTopicsResource(NewMessageActivity instance,
      MessageTopicListSource topicsResource) {
    instance.topicsResource = topicsResource;
  }

  public static void injectCountry(NewMessageActivity instance, Country country) {
    instance.country = country;
  }
}
