/*
 * Parameterless analytics event "referral_program_popup_shown", declared as an object so one
 * shared instance is reused.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupShownEvent :
    Event(name = "referral_program_popup_shown")
