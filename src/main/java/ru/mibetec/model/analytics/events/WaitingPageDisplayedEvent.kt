package ru.mibetec.model.analytics.events

/**
 * waiting_page_displayed
 */
object WaitingPageDisplayedEvent : Event("waiting_page_displayed")
