/*
 * Parameterless analytics event "referral_program_popup_outside_tapped", declared as an object so
 * one shared instance is reused.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupOutsideTapEvent :
    Event(name = "referral_program_popup_outside_tapped")
