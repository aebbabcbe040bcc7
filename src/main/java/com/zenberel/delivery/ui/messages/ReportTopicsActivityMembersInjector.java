/*
 * Static setter that assigns a ReportTopicsActivity its ReportTopicListSource field, with no
 * checks.
 */
package com.zenberel.delivery.ui.messages;

import app.messages.ReportTopicListSource;

public final class ReportTopicsActivityMembersInjector {
  public static void injectReportTopicsResource(ReportTopicsActivity instance,
      ReportTopicListSource reportTopicsResource) {
    instance.reportTopicsResource = reportTopicsResource;
  }
}
