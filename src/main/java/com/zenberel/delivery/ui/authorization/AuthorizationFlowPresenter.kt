/*
 * Runs the authorization flow. On first attach it waits up to 3 seconds for the A/B config, then
 * observes the registration form for the current version. It opens the number screen, or the
 * number screen followed by a verification screen when the form already has a title, subtitle and
 * spec. Callbacks from child screens then push code or verification screens, save the form, or
 * hand off to the coordinator's V1 or V2 registration. The OTP push handler is registered with the
 * global push handler only while a view is attached.
 */
package com.zenberel.delivery.ui.authorization

import abtest.AbTestingProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.authorization.registration.PreferredEmploymentListener
import com.zenberel.delivery.ui.authorization.registration_v2.EmploymentTypeListener
import flow.CancelListener
import flow.FlowCoordinator
import io.reactivex.Single
import navigation.AppRouter
import notifications.otp.OtpPushHandler
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.district.DistrictCoordinator
import java.util.concurrent.TimeUnit

class AuthorizationFlowPresenter(
    innerRouter: AppRouter,
    private val coordinator: AuthorizationCoordinator,
    private val registrationFormProvider: RegistrationFormContract,
    private val abTestingProvider: AbTestingProvider,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val oneTimePasswordProvider: OtpPushHandler,
    private val screenFactoryContract: AuthorizationScreenFactory,
    private val appConfigProvider: AppConfigRepository
) :
    BaseMoxyFlowPresenter<AuthorizationFlowView>(innerRouter),
    PreferredEmploymentListener,
    EmploymentTypeListener,
    DistrictCoordinator,
    CancelListener,
    FlowCoordinator
{

    // Assigned only in the success handler of onFirstViewAttach, so callbacks that run before the
    // form arrives throw UninitializedPropertyAccessException.
    private lateinit var registrationForm: RegistrationForm
    // Assigned in fetchRegistrationForm before the form is observed, and read to choose screens
    // and the registration version.
    private lateinit var registrationFormVersion: RegistrationForm.Version

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Waiting for 3 seconds and then proceeding.
        val registrationFormAndABConfigSingle =
            abTestingProvider.fetchConfig()
                .timeout(3, TimeUnit.SECONDS)
                .onErrorComplete()
                .andThen(Single.defer { fetchRegistrationForm() })

        // A config fetch that fails or takes over 3 seconds is dropped by onErrorComplete, so the
        // form still loads. Single.defer delays fetchRegistrationForm, and its version read, until
        // the config step ends. The progress bar is driven through viewState around this load.
        registrationFormAndABConfigSingle
            .observeOnMain()
            .compose(
                DelayedProgressSingleTransformer(
                    showProgress = { viewState.showCodeScreen() },
                    hideProgress = { viewState.showNumberScreen() },
                )
            )
            .subscribe({
                // Stored before navigation so that later callbacks can compare and save it.
                registrationForm = it
                navigateByForm(it)
            }, {
                // Any error from loading the form is rethrown wrapped in IllegalStateException.
                throw IllegalStateException(it)
            })
            .disposeBeforeDestroy()
    }

    override fun onViewAttached(view: AuthorizationFlowView) {
        // Paired with onViewDetached, so the OTP handler stays registered only while a view is
        // attached.
        globalPushHandlerContract.addCallback(oneTimePasswordProvider)
    }

    override fun onViewDetached(view: AuthorizationFlowView) {
        globalPushHandlerContract.removeCallback(oneTimePasswordProvider)
    }

    // Closing the flow continues to the registration for the stored version and does not exit.
    override fun closeFlow() {
        proceedToNextStep()
    }

    // FULL_TIME with the server flag on leads to the welcome screen. Any other type, including
    // null, continues to registration.
    override fun onEmploymentTypeSelected(type: PreferredEmploymentType?) {
        if (isFullTimeEnabled(type)) {
            innerRouter.backToAndForward(screenFactoryContract.createWelcomeScreen())
        } else {
            proceedToNextStep()
        }
    }

    // Same rule as onEmploymentTypeSelected.
    override fun onPreferredEmploymentSelected(type: PreferredEmploymentType?) {
        if (isFullTimeEnabled(type)) {
            innerRouter.backToAndForward(screenFactoryContract.createWelcomeScreen())
        } else {
            proceedToNextStep()
        }
    }

    // The code was accepted: the courier is signed in and goes on to the orders.
    override fun onVerificationCompleted() {
        // Always opens V2 registration, whatever registrationFormVersion holds.
        coordinator.openRegistrationV2()
    }

    // Logs step 1 as completed, exits the current screen, replaces the top with the version's
    // verification screen, then saves the form without observing the result.
    override fun onVerificationCompletedWithSpec(spec: VerificationSpec) {
        Analytics.logEvent(RegistrationStepCompleted(1))
        innerRouter.exit()
        innerRouter.replaceWith(createVerificationScreen(spec))
        registrationFormProvider.saveForm(registrationForm).subscribe()
    }

    override fun onCancel() {
        // Also opens V2 registration, whatever the version.
        coordinator.openRegistrationV2()
    }

    override fun onPhoneVerificationRequested(phoneNumber: String, spec: VerificationSpec) {
        // For example, if the title is "123", the number is "123" and the subtitle is non-blank,
        // the code screen is skipped. A null title, or a different number, pushes the code screen
        // instead.
        val shouldNavigateDirectlyToCodeScreen =
            registrationForm.title == phoneNumber && !registrationForm.subtitle.isNullOrBlank()

        if (shouldNavigateDirectlyToCodeScreen) {
            innerRouter.replaceWith(createVerificationScreen(spec))
        } else {
            // The number screen stays beneath the code screen, so Back returns to it.
            innerRouter.forward(
                screenFactoryContract.createCodeScreen(
                    registrationFormVersion,
                    phoneNumber,
                    true,
                    spec,
                )
            )
        }
        // The form is saved on both branches, and subscribe() ignores the outcome.
        registrationFormProvider.saveForm(registrationForm).subscribe()
    }

    private fun createVerificationScreen(spec: VerificationSpec) =
        when (registrationFormVersion) {
            // V1 uses the retry screen and V2 the confirm screen. A new version needs a branch
            // here and in proceedToNextStep.
            RegistrationForm.Version.V1 -> screenFactoryContract.createRetryScreen(spec)
            RegistrationForm.Version.V2 -> screenFactoryContract.createConfirmScreen(spec)
        }

    private fun isFullTimeEnabled(type: PreferredEmploymentType?): Boolean {
        // False for a null or non-full-time type, whatever the server config says.
        return type == PreferredEmploymentType.FULL_TIME
            && appConfigProvider.serverConfig.isPreferredDistrictAfterCourierRegistrationRequired
    }

    private fun proceedToNextStep() {
        when (registrationFormVersion) {
            RegistrationForm.Version.V1 -> coordinator.openRegistrationV1()
            RegistrationForm.Version.V2 -> coordinator.openRegistrationV2()
        }
    }

    private fun navigateByForm(form: RegistrationForm) {
        val numberScreen =
            // 1. Start from the number screen
            screenFactoryContract.createNumberScreen(registrationFormVersion)
        val verificationSpec = form.verificationSpec

        // Both title and subtitle must be non-blank and the spec non-null. Then the chain is reset
        // to the number screen followed by the verification screen. Otherwise only the number
        // screen is opened through backToAndForward.
        if (!form.title.isNullOrBlank() && !form.subtitle.isNullOrBlank() && verificationSpec != null) {
            innerRouter.newRootChain(
                numberScreen,
                createVerificationScreen(verificationSpec)
            )
        } else {
            innerRouter.backToAndForward(numberScreen)
        }
    }

    private fun fetchRegistrationForm(): Single<RegistrationForm> {
        // The version is read here so that it is set before navigateByForm and
        // createVerificationScreen read it.
        registrationFormVersion = registrationFormProvider.version
        return registrationFormProvider.observeForm(registrationFormVersion)
    }
}
