package ru.mibetec.model.analytics.events

/**
 * Код IFSC банка заполнен
 */
object InDocBankIfscCompletedEvent : Event("in_doc_bank_ifsc_completed")
