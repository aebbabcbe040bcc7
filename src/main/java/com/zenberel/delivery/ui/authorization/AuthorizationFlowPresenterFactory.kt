/*
 * Builds the AuthorizationFlowPresenter for an AuthorizationFlowFragment by walking up the
 * fragment's ancestors until one of them exposes an AuthorizationCoordinator. The coordinator can
 * come from a Moxy presenter or a TEA store. The router comes from the fragment's own effects, and
 * the other dependencies are passed straight into the presenter. If no ancestor has a coordinator,
 * creation fails with an exception.
 */
package com.zenberel.delivery.ui.authorization

import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import navigation.AppRouter
import abtest.AbTestingProvider
import notifications.otp.OtpPushHandler
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import di.FragmentParamsModule

class AuthorizationFlowPresenterFactory : FragmentParamsModule<AuthorizationFlowFragment>() {
    /**
     * The nearest ancestor with a coordinator wins, so nested flows bind to their closest
     * enclosing coordinator.
     */
    fun createPresenter(
        fragment: AuthorizationFlowFragment,
        registrationFormProvider: RegistrationFormContract,
        abTestingProvider: AbTestingProvider,
        globalPushHandlerContract: GlobalPushHandlerContract,
        oneTimePasswordProvider: OtpPushHandler,
        screenFactoryContract: AuthorizationScreenFactory,
        appConfigProvider: AppConfigRepository
    ): AuthorizationFlowPresenter {
        // The cast throws ClassCastException if the effects object is not an AppRouter; only the
        // coordinator is looked for among ancestors.
        val router = fragment.effects.router as AppRouter
        // The search starts at the parent, so the fragment itself is never checked as a
        // coordinator source.
        var candidate = fragment.parentFragment
        // Climb up the fragment tree to find a fragment that has a corresponding coordinator
        while (candidate != null) {
            // A candidate can be a plain Moxy fragment or a dialog-flow fragment; anything else
            // yields a null presenter here.
            val candidateParent = (candidate as? BaseMoxyFragment<*>)?.presenter
                ?: (candidate as? BaseMoxyDialogFlowFragment<*>)?.presenter
            // If the presenter is missing or is not a coordinator, the TEA store is tried next.
            // Both must fail before moving on.
            val coordinator = candidateParent as? AuthorizationCoordinator
                ?: (candidate as? BaseTeaFragment<*, *>)?.store as? AuthorizationCoordinator
            if (coordinator != null) {
                return AuthorizationFlowPresenter(
                    router,
                    coordinator,
                    registrationFormProvider,
                    abTestingProvider,
                    globalPushHandlerContract,
                    oneTimePasswordProvider,
                    screenFactoryContract,
                    appConfigProvider
                )
            } else {
                // At the root of the tree, parentFragment is null, which ends the loop.
                candidate = candidate.parentFragment
            }
        }

        // Reached only when every ancestor up to the root lacked a coordinator.
        throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
