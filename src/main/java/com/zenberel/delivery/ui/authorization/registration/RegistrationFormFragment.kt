/*
 * Shows the multi-step registration form as a pager of step fragments, driven by a Moxy presenter
 * obtained from the injected provider. The presenter's form supplies the step list once the view
 * exists. The view methods then move between steps, show validation or network errors, and show or
 * hide a progress dialog. The verification spec travels in the arguments and is logged with the
 * authorization id when registration starts.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationField.ValidationError
import registration.form.step.RegistrationFormStep
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.registration_form_fragment.*
import moxy.ktx.moxyPresenter
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.resolveErrorMessage
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStart
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Fragment showing registration form
 */
class RegistrationFormFragment : BaseMoxyFragment<RegistrationFormPresenter>(), RegistrationFormView {

    override val screen: Screen
        get() = AnalyticsScreens.registrationForm

    @Inject
    lateinit var manager: AuthorizationManager

    override val presenter: RegistrationFormPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private var progressDialog: DProgressDialog? = null

    /**
     * Reads the spec stored by newInstance; requireArguments throws if there are no arguments, and
     * the cast fails if the key is absent.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable("verificationSpec") as VerificationSpec

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are set before base-class
        // setup runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Logs the start event only on first creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            Analytics.logEvent(RegistrationStart(verificationSpec, manager.authorizationId))
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        // Returns true, so the back press is always consumed and its handling is left to the
        // presenter.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.registration_form_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityBar.setTitle(R.string.sign_up)
        // Swiping is disabled, so steps change only through setStepVisible.
        steps_view_pager.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one alive, so nearby step fragments
        // are not recreated while paging.
        steps_view_pager.offscreenPageLimit = 5
        steps_view_pager.adapter = StepsAdapter(presenter.form.steps)
    }

    override fun showError(error: Consts.Errors) {
        showErrorDialog(error.resolveErrorMessage(R.string.error_unknown))
    }

    override fun showErrorMessage(message: String) {
        showFragmentAlert(title = getString(R.string.error), message = message)
    }

    /**
     * The when is an expression, so it must cover every ValidationError constant; adding a
     * constant needs a matching message here.
     */
    override fun showValidationError(error: ValidationError) {
        showErrorDialog(
            when (error) {
                ValidationError.REQUIRED_FIELD_EMPTY -> R.string.fields_marked_with_asterisk_area_mandatory
                ValidationError.INVALID_EMAIL -> R.string.error_email
                ValidationError.INVALID_PHONE_NUMBER -> R.string.error_phone
                ValidationError.TOO_YOUNG -> R.string.error_passport_birth_too_young
                ValidationError.INVALID_PROMO_CODE -> R.string.input_promo_code_error_invalid
                ValidationError.MUST_BE_LEGAL_ENTITY -> R.string.is_legal_entity_error_required
                ValidationError.CURP_NUMBER_TOO_SHORT -> R.string.registration_failed_invalid_curp
            }
        )
    }

    /**
     * Keeps the dialog reference so hideProgress can dismiss it.
     */
    override fun showFieldsReset() {
        progressDialog = DProgressDialog.showWithResources(
            requireContext(),
            R.string.loading,
            R.string.please_wait
        )
    }

    override fun setStepVisible(step: RegistrationFormStep, isVisible: Boolean) {
        // Moves the pager to the step's index; the flag only chooses whether the move is animated.
        steps_view_pager.setCurrentItem(step.index, isVisible)
    }

    override fun hideProgress() {
        // Does nothing if no progress dialog was shown.
        progressDialog?.dismiss()
    }

    override fun onSuccess() {
        requireView().hideKeyboard()
    }

    private fun showErrorDialog(@StringRes messageRes: Int) {
        showFragmentAlert(message = getString(messageRes))
    }

    companion object {
        /**
         * Creates a new instance of a registration form.
         * @param spec Arguments required for registration
         * @return a new instance of [RegistrationFormFragment]
         */
        fun newInstance(spec: VerificationSpec): RegistrationFormFragment =
            RegistrationFormFragment().putSerializableArgument("verificationSpec", spec)
    }

    /**
     * Adapter providing pages for registration steps.
     * @property steps list of registration steps
     */
    private inner class StepsAdapter(private val steps: List<RegistrationFormStep>) :
        FragmentStateAdapter(this@RegistrationFormFragment) {

        /**
         * The page count follows the list given at creation, which is presenter.form.steps read in
         * onViewCreated.
         */
        override fun getItemCount(): Int = steps.size

        /**
         * Each page is a new RegistrationStepFragment for the step at that position.
         */
        override fun createFragment(position: Int): RegistrationStepFragment =
            RegistrationStepFragment.newInstance(steps[position])
    }
}
