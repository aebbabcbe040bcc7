/*
 * Lists the four self-employed registration steps. Each step holds string resources for its title
 * while incomplete, its title once complete, and an invitation's title and message.
 * trackStepOpened logs the step's own analytics event with the completion flag. In declaration
 * order the entries map to the Step1 through Step4 events.
 */
package com.zenberel.delivery.model.self_employed

import androidx.annotation.StringRes
import com.delivery.korea.R
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SelfEmployedStep1
import ru.mibetec.model.analytics.events.SelfEmployedStep2
import ru.mibetec.model.analytics.events.SelfEmployedStep3
import ru.mibetec.model.analytics.events.SelfEmployedStep4

enum class SelfEmployedRegistrationStep(
    @StringRes val titleWhenIncomplete: Int,
    @StringRes val titleWhenComplete: Int,
    @StringRes val invitationTitle: Int,
    @StringRes val invitationMessage: Int
) {
    TAX_APP_REGISTRATION(
        titleWhenIncomplete = R.string.self_employed_registration_step_tax_app_registration_incomplete,
        titleWhenComplete = R.string.self_employed_registration_step_tax_app_registration_complete,
        invitationTitle = R.string.self_employed_invitation_tax_app_registration_title,
        invitationMessage = R.string.self_employed_invitation_tax_app_registration_message
    ),
    DOCUMENTS_CHECK(
        titleWhenIncomplete = R.string.self_employed_registration_step_documents_incomplete,
        titleWhenComplete = R.string.self_employed_registration_step_documents_complete,
        invitationTitle = R.string.self_employed_invitation_check_documents_title,
        invitationMessage = R.string.self_employed_invitation_check_documents_message
    ),
    GOVERNMENT_SUBSIDIES(
        titleWhenIncomplete = R.string.self_employed_registration_step_government_subsidies_incomplete,
        titleWhenComplete = R.string.self_employed_registration_step_government_subsidies_complete,
        invitationTitle = R.string.self_employed_invitation_set_subsidies_title,
        invitationMessage = R.string.self_employed_invitation_set_subsidies_message
    ),
    /**
     * titleWhenComplete is 0 for this step, and 0 is never a valid Android resource id. Code that
     * reads it must check for 0 before loading a string.
     */
    TAX_APP_PERMISSIONS(
        titleWhenIncomplete = R.string.self_employed_registration_step_tax_app_permissions_incomplete,
        titleWhenComplete = 0,
        invitationTitle = R.string.self_employed_invitation_give_permissions_title,
        invitationMessage = R.string.self_employed_invitation_give_permissions_message
    ),
    /**
     * The semicolon ends the entry list so that member functions can follow.
     */
    ;

    /**
     * stepCompleted is passed unchanged into the event.
     */
    fun trackStepOpened(stepCompleted: Boolean) {
        // The when is used as an argument, so it must cover every entry and has no else. A new
        // entry will not compile until it is given an event.
        Analytics.logEvent(
            when (this) {
                TAX_APP_REGISTRATION -> SelfEmployedStep1(stepCompleted)
                DOCUMENTS_CHECK -> SelfEmployedStep2(stepCompleted)
                GOVERNMENT_SUBSIDIES -> SelfEmployedStep3(stepCompleted)
                TAX_APP_PERMISSIONS -> SelfEmployedStep4(stepCompleted)
            }
        )
    }
}
