/*
 * Hosts the second registration flow. It is a Moxy fragment whose presenter drives progress, error
 * alerts, keyboard hiding and the current step's loading state through RegistrationV2View. Step
 * fragments are placed in the rootView container. It must be built via createFragment so that the
 * verification spec argument exists.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.delivery.korea.R
import app.ui.binding.RegistrationV2FlowFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import io.intercom.android.sdk.utilities.KeyboardUtils
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationV2FlowFragment : BaseMoxyFlowFragment<RegistrationV2FlowPresenter>(), RegistrationV2View {

    /**
     * The presenter is stored under the presenter class name plus ".presenter", is taken from
     * presenterProvider, and is cast to the concrete type.
     */
    override val presenter: RegistrationV2FlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        RegistrationV2FlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() as RegistrationV2FlowPresenter }

    private val binding: RegistrationV2FlowFragmentBinding by viewBinding(RegistrationV2FlowFragmentBinding::inflate)

    private val rootViewId = R.id.rootView
    /**
     * Child step screens are placed in rootView, the same id that findStepFragment looks up.
     */
    override val containerId: Int get() = rootViewId

    /**
     * Throws if the fragment has no arguments or the spec key is absent, since requireArguments
     * and the non-null cast both fail.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable(KEY_VERIFICATION_SPEC) as VerificationSpec

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    override val screen: Screen get() = AnalyticsScreens.registrationV2Flow

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showErrorDialog(title: String, errorMessage: String) {
        showFragmentAlertWithDefaults(
            message = errorMessage,
            title = title
        )
    }

    /**
     * Asks the step fragment in rootView to show loading; if that slot holds no
     * RegistrationV2StepFragment, nothing happens.
     */
    override fun clearCurrentStep() {
        findStepFragment()?.requestShowLoading()
    }

    /**
     * Reverses clearCurrentStep by asking the same step fragment to hide its loading state.
     */
    override fun restartCurrentStep() {
        findStepFragment()?.requestHideLoading()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.container)
    }

    private fun findStepFragment() = childFragmentManager.findFragmentById(R.id.rootView) as? RegistrationV2StepFragment<*>

    companion object {
        private const val KEY_VERIFICATION_SPEC = "verificationSpec"
        fun createFragment(spec: VerificationSpec): RegistrationV2FlowFragment =
            RegistrationV2FlowFragment().putSerializableArgument(KEY_VERIFICATION_SPEC, spec)
    }
}
