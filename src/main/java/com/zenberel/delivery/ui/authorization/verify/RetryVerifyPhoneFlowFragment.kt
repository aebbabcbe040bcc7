/*
 * Hosts the phone verification retry flow. createFragment puts the form version, spec and phone
 * number in the arguments, and keeps the completion callback in retainedData. The presenter comes
 * from presenterProvider through moxyPresenter. The inflated layout's rootView is the container
 * for the flow's nested screens.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.Retainable
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowFragment : BaseMoxyFlowFragment<RetryVerifyPhoneFlowPresenter>(), MvpView,
    Retainable<() -> Unit> {
    companion object {

        fun createFragment(
            formVersion: RegistrationForm.Version,
            phoneNumber: String,
            spec: VerificationSpec,
            onPhoneNumberVerified: () -> Unit
        ): RetryVerifyPhoneFlowFragment {
            val fragment = RetryVerifyPhoneFlowFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("formVersion", formVersion)
                putSerializable("verificationSpec", spec)
                putString("phoneNumber", phoneNumber)
            }
            // A lambda cannot go into the Bundle, so the callback travels through Retainable
            // instead.
            fragment.retainedData = onPhoneNumberVerified
            return fragment
        }
    }

    override val presenter: RetryVerifyPhoneFlowPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * createFragment.
     */
    val formVersion by lazy { requireArguments().getSerializable("formVersion") as RegistrationForm.Version }
    /**
     * Unlike the lazy properties, this deserializes the spec again on every access.
     */
    val spec: VerificationSpec
        get() = requireArguments().getSerializable("verificationSpec") as VerificationSpec
    /**
     * The !! throws if the phoneNumber key is missing.
     */
    val phoneNumber by lazy { requireArguments().getString("phoneNumber")!! }

    override val containerId: Int = R.id.rootView
    override val screen: Screen
        get() = AnalyticsScreens.RETRY_VERIFY_PHONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.authorization_flow_fragment, container, false)
    }
}
