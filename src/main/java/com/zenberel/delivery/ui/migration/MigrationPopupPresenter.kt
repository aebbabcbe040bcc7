/*
 * Drives the migration popup screen. On attach it starts a chat session, fills the view from the
 * MigrationPopup and its phase, records that the popup was shown, and refreshes the client config
 * in the background. Button taps are resolved by phase into either opening the store or closing,
 * and detaching releases the chat session.
 */
package com.zenberel.delivery.ui.migration

import com.delivery.korea.R
import chat.ChatService
import migrationpopup.MigrationPopup
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase
import app.migration.MigrationPopupStorage

class MigrationPopupPresenter(
    private val migrationPopup: MigrationPopup,
    private val migrationPopupProvider: MigrationPopupStorage,
    private val country: Country,
    private val appConfigProvider: AppConfigRepository,
    private val chat: ChatService,
    private val strings: StringResources,
) : BasePresenter<MigrationPopupView>() {

    /**
     * Held only so that onViewDetached can release the session started on attach. It is null
     * before the first attach.
     */
    private var chatSession: ChatService.ChatSession? = null

    override fun onViewAttached(view: MigrationPopupView) {
        chatSession = chat.startSession()

        // The logo is fetched from a fixed path appended to the country's base service URL.
        val logoUrl = "${country.baseServiceUrl}/data/img/global-mobile-logo.png"
        view.loadLogo(logoUrl)

        val phase = migrationPopup.phase
        // Text supplied with the popup wins; a null title or description falls back to the phase's
        // default resource.
        val title = migrationPopup.title ?: strings.getString(phase.defaultTitleRes())
        val description = migrationPopup.description ?: strings.getString(phase.defaultDescriptionRes())
        view.setTitleAndDescription(title, description)
        when (phase) {
            MigrationPopupPhase.REQUIRED -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_required_positive_button))
                view.hideNegativeButton()
            }
            MigrationPopupPhase.ANNOUNCED -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_announce_positive_button))
                view.hideNegativeButton()
            }
            MigrationPopupPhase.AVAILABLE -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_available_positive_button))
                view.showNegativeButton(strings.getString(R.string.migration_popup_available_negative_button))
            }
            else -> Unit
        }

        // This is recorded on every attach, not on dismissal, so a popup that was shown but never
        // answered still counts as shown.
        migrationPopupProvider.markPopupShown(migrationPopup)

        // Fire-and-forget refresh: the result is dropped and errors are turned into completion, so
        // a failed update never reaches the screen.
        appConfigProvider.getClientConfigResource().update().ignoreElement().onErrorComplete().subscribe()
    }

    override fun onViewDetached() {
        chatSession?.release()
    }

    fun onPositiveClick() {
        when (migrationPopup.phase) {
            // REQUIRED and AVAILABLE send the user to the store, ANNOUNCED only dismisses, and
            // HIDDEN does nothing. The view!! assertion throws if no view is attached.
            MigrationPopupPhase.REQUIRED,
            MigrationPopupPhase.AVAILABLE -> view!!.openAppStore()
            MigrationPopupPhase.ANNOUNCED -> view!!.close()
            MigrationPopupPhase.HIDDEN -> Unit
        }
    }

    fun onNegativeClick() {
        view!!.close()
    }
}
