package ru.mibetec.model.analytics.events

/**
 * Обращение в службу поддержки отправлено
 */
object BugReportSent : Event("bug_report_sent")
