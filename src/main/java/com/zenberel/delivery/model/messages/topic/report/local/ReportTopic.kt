/*
 * Holds a report topic as stored locally: its server id and an optional name.
 */
package com.zenberel.delivery.model.messages.topic.report.local

class ReportTopic(
  val id: Long,
  val name: String?
)
