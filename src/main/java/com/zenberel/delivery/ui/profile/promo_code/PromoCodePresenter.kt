/*
 * Drives the promo code screen. On attach it listens for updates to the current courier and either
 * renders that courier's own code, with a title and description filled from server config reward
 * values, or hides that block when no code exists. Text typed by the user is checked locally on
 * submit, then sent through PromoProvider, and the result becomes a success message or an error
 * text chosen by the API parameter error code. The codeApplied flag records a successful submit,
 * so the next edit or a detach calls clearError and re-enables the submit button.
 */
package com.zenberel.delivery.ui.profile.promo_code

import app.base.Schedulers
import clipboard.ClipboardSink
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.promo.PromoProvider
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopiedEvent
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpenedEvent
import ru.mibetec.model.analytics.events.PromoCodeScreenOpenedEvent
import ru.mibetec.model.appconfig.AppConfigRepository

class PromoCodePresenter(
    private val promoCodeProvider: PromoProvider,
    private val appConfigProvider: AppConfigRepository,
    private val clipboardProvider: ClipboardSink,
    private val strings: StringResources,
    private val manager: AuthorizationManager
) : BasePresenter<PromoCodeView>() {
    /**
     * Taken from the authorization manager on attach; its model's surname is treated as the
     * courier's own promo code everywhere in this presenter.
     */
    private var courier: CourierWrapper? = null
    /**
     * Set only after a submit completes, and cleared, together with a clearError call, by
     * setPromoCode or onViewDetached.
     */
    private var codeApplied = false

    private var promoCode = ""

    private val courierUpdateListener = object : Updatable.UpdateListener {
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {

        }

        override fun onUpdateStarted(updatable: Updatable) {

        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            // Only a successful update re-renders, and only while a view is attached, because
            // renderPromoCode dereferences the view with !!.
            if (view != null) {
                renderPromoCode()
            }
        }
    }

    override fun onViewAttached(view: PromoCodeView) {
        courier = manager.courier
        // The listener is removed in onViewDetached, so each attach and detach pair leaves no
        // listener behind on the courier.
        courier?.addOnUpdateListener(courierUpdateListener)

        view.setScreenTitle(strings.getString(R.string.profile_sections_promo))
        renderPromoCode()

        promoCode = ""
    }

    override fun onViewDetached() {
        courier?.removeOnUpdateListener(courierUpdateListener)
        if (codeApplied) {
            view!!.clearError()
            codeApplied = false
        }
    }

    private fun renderPromoCode() {
        val courierModel = courier?.model

        // A null courier, a null model or a blank surname all lead to hiding the promo code block.
        val promoCode = courierModel?.surname
        if (promoCode.isNullOrBlank()) {
            view!!.hidePromoCodeInfo()
        } else {
            val config = appConfigProvider.serverConfig
            // Each reward value is stored under two key names, so the named placeholders in a
            // template are filled whichever of the two namings it uses.
            val substitutions = hashMapOf(
                "promo_reward_registration" to config.promoRegistrationReward.toString(),
                "promo_reward_first_order" to config.promoFirstOrderReward.toString(),
                "promo_reward_fifth_order" to config.promoFifthOrderReward.toString(),
                "registration_reward" to config.promoRegistrationReward.toString(),
                "first_order_reward" to config.promoFirstOrderReward.toString(),
                "fifth_order_reward" to config.promoFifthOrderReward.toString()
            )
            val titleFromServer = strings.formatString(R.string.my_promo_code_title, substitutions)
            // A leftover positional placeholder such as %1$s means the template expects positional
            // arguments instead of the named keys, so the text is formatted again with the
            // registration, first order and fifth order rewards passed in that order.
            val templateNotFilled = "%\\d\\\$s".toRegex().find(titleFromServer) != null
            val titleFromApp = if (templateNotFilled) {
                null
            } else {
                titleFromServer
            }
            val title = titleFromApp ?: strings.formatString(
                R.string.my_promo_code_title,
                config.promoRegistrationReward.toString(),
                config.promoFirstOrderReward.toString(),
                config.promoFifthOrderReward.toString()
            )

            val descriptionFromServer =
                strings.formatString(R.string.my_promo_code_description, substitutions)
            val descriptionNotFilled = "%\\d\\\$s".toRegex().find(descriptionFromServer) != null
            val descriptionFromApp = if (descriptionNotFilled) {
                null
            } else {
                descriptionFromServer
            }

            val description = descriptionFromApp ?: strings.formatString(
                R.string.my_promo_code_description,
                config.promoRegistrationReward.toString(),
                config.promoFirstOrderReward.toString(),
                config.promoFifthOrderReward.toString()
            )

            view!!.showPromoCode(title, description, promoCode)
        }
    }

    fun trackScreenResumed() {
        Analytics.logEvent(PromoCodeScreenOpenedEvent)
    }

    fun copyPromoCode() {
        Analytics.logEvent(CourierPromocodeCopiedEvent)
        // Requires a courier whose model has a non-null surname; otherwise the !! operators throw.
        val promoCode = courier!!.model.surname!!
        clipboardProvider.copy(promoCode)
        view!!.showCodeCopiedMessage()
    }

    fun setPromoCode(promoCode: String) {
        this.promoCode = promoCode

        // Any edit after a successful submit drops the success state, so a new code can be sent.
        if (codeApplied) {
            view!!.clearError()
            codeApplied = false
        }
    }

    fun sharePromoCode() {
        Analytics.logEvent(CourierPromocodeShareOpenedEvent)
        val promoCode = courier!!.model.surname!!

        val courierLandingUrl = appConfigProvider.clientConfig.courierLandingPage

        val message = strings.formatString(
            R.string.my_promo_code_shared_message, mapOf(
                "promo_code" to promoCode,
                "courier_landing_url" to courierLandingUrl
            )
        )
        view!!.showShareChooser(message)
    }

    @Suppress("IfThenToElvis")
    fun submitPromoCode() {
        // Two checks run before any network call. The first rejects input that is empty or only
        // whitespace. The second rejects input equal to the courier's own code; this comparison is
        // exact, so an own code ABC with input abc passes.
        if (promoCode.isBlank()) {
            view!!.showError(strings.getString(R.string.input_promo_code_error_is_empty))
            return
        }

        if (promoCode == courier?.model?.surname) {
            view!!.showError(strings.getString(R.string.input_promo_code_error_is_own))
            return
        }

        // Progress is shown on subscribe. On completion, doOnComplete runs before the subscriber,
        // so codeApplied becomes true and the button reappears, and then showSuccess disables it.
        val disposable = promoCodeProvider.submitPromoCode(promoCode)
            .observeOn(Schedulers.mainScheduler)
            .doOnSubscribe { view!!.showProgress() }
            .doOnComplete {
                codeApplied = true
                view!!.showSubmitButton()
            }
            .subscribe(
                { view!!.showSuccess(strings.getString(R.string.input_promo_code_activated_description)) },
                { error ->
                    val message = when ((error as? ApiException)?.error?.parameterError) {
                        // Errors that are not an ApiException, or that carry no parameter error,
                        // fall through to the generic network message; for example,
                        // INVALID_PROMO_CODE_ACTION_TIME maps to the expired text.
                        ApiParameterErrorCode.MIN_LENGTH, ApiParameterErrorCode.MAX_LENGTH, ApiParameterErrorCode.INVALID_PROMO_CODE -> strings.getString(
                            R.string.input_promo_code_error_invalid
                        )

                        ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> strings.getString(
                            R.string.input_promo_code_error_expired
                        )

                        ApiParameterErrorCode.INVALID_PROMO_CODE_ALREADY_USED -> strings.getString(
                            R.string.input_promo_code_error_already_used
                        )

                        else -> strings.getString(R.string.generic_network_error)
                    }
                    // The submit button is restored before the error is shown, so the user can
                    // correct the input and retry.
                    view!!.showSubmitButton()
                    view!!.showError(message)
                }
            )

        disposable.disposeAfterDetach()
    }
}
