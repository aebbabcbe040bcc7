package ru.mibetec.model.analytics.events

/**
 * Номер банковского счета заполнен
 */
object InDocBankAccountCompletedEvent : Event("in_doc_bank_account_completed")
