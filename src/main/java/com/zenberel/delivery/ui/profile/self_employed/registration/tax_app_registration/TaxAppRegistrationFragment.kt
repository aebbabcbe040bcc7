/*
 * Shows the tax-app step of self-employed registration: it inflates the layout, marks this step
 * active in the step indicator, wires two buttons and carries out the view commands the presenter
 * sends. The install button opens the tax app through TaxAppLauncher directly, with no presenter
 * involved. The next-step button goes to the presenter, which confirms registration and then
 * switches the overlay, the extended-wait view and the progress indicator through the methods
 * below. The presenter comes lazily from presenterProvider through Moxy's delegate, so it follows
 * Moxy's lifecycle rather than this fragment instance.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationBaseFragment

import kotlinx.android.synthetic.main.tax_app_registration_fragment.*

import moxy.ktx.moxyPresenter

import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.utils.setProgressColor

class TaxAppRegistrationFragment : SelfEmployedRegistrationBaseFragment<TaxAppRegistrationPresenter>(), TaxAppRegistrationView {

    companion object Factory {
        fun create(): TaxAppRegistrationFragment {
            return TaxAppRegistrationFragment()
        }
    }

    override val step = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION

    /**
     * Moxy calls presenterProvider.get() only when it has no stored presenter for this view, so
     * the presenter lives on across a fragment rebuild.
     */
    override val presenter: TaxAppRegistrationPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tax_app_registration_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same step value that this fragment overrides, so the indicator and the base
        // class agree on which step is active.
        stepsGroup.setActiveStep(step)
        longWaitProgress.setProgressColor(R.color.gray_0)

        // Opening the tax app is only a local launch, so the presenter never sees this click and
        // screen state does not change.
        installTaxAppButton.setOnClickListener { onOpenTaxAppClicked(it) }
        nextStepButton.setOnClickListener { onNextStepClicked(it) }
    }

    private fun onNextStepClicked(v: View) {
        presenter.onNextStepClicked()
    }

    private fun onOpenTaxAppClicked(v: View) {
        TaxAppLauncher.launchTaxApp(requireContext())
    }

    override fun showExtendedWait() {
        extended_wait_view.visibility = View.VISIBLE
    }

    override fun hideExtendedWait() {
        extended_wait_view.visibility = View.GONE
    }

    override fun showNextStepOverlay() {
        overlayContainer.visibility = View.VISIBLE
    }

    override fun hideNextStepOverlay() {
        overlayContainer.visibility = View.GONE
    }

    override fun showNextStepButton() {
        // The button and the progress are always switched together, so only one of them is visible
        // at a time.
        nextStepProgress.visibility = View.GONE
        nextStepButton.visibility = View.VISIBLE
    }

    override fun showNextStepProgress() {
        nextStepProgress.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space in the layout while the progress shows, and GONE
        // would remove that space.
        nextStepButton.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        // The presenter passes a text it has already resolved, so this method only shows the alert
        // with the error icon.
        showFragmentAlertWithDefaults(icon = AlertIcon.Error, message = error)
    }
}
