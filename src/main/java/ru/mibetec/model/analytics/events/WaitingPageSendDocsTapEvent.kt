package ru.mibetec.model.analytics.events

/**
 * waiting_page_send_docs_tap
 */
object WaitingPageSendDocsTapEvent : Event("waiting_page_send_docs_tap")
