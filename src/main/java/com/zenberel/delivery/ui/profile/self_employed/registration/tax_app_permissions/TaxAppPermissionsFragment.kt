/*
 * Screen for the tax-app permissions step of self-employed registration. It inflates its layout,
 * marks its step as active and sends next-step clicks to the presenter. The tax-app link is
 * handled here by launching the app. Every other method only changes widget visibility when the
 * presenter asks, so the presenter decides what shows, and the view interface's strategies replay
 * it.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationBaseFragment
import kotlinx.android.synthetic.main.tax_app_permissions_fragment.*
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.utils.setProgressColor

class TaxAppPermissionsFragment : SelfEmployedRegistrationBaseFragment<TaxAppPermissionsPresenter>(),
    TaxAppPermissionsView {

    /**
     * Passed to stepGroup in onViewCreated so the shared step indicator highlights this stage.
     */
    override val step: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS

    override val presenter: TaxAppPermissionsPresenter by moxyPresenter { presenterProvider.get() }

    companion object {
        fun createFragment(): TaxAppPermissionsFragment {
            return TaxAppPermissionsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tax_app_permissions_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepGroup.setActiveStep(step)
        longWaitProgress.setProgressColor(R.color.gray_0)
        // The link calls TaxAppLauncher directly without touching the presenter, so opening the
        // tax app changes no screen state here.
        taxAppLink.setOnClickListener { openTaxAppSettings() }
        nextStepButton.setOnClickListener { onNextStepClick() }
    }

    private fun onNextStepClick() {
        presenter.onConfirmClicked()
    }

    private fun openTaxAppSettings() {
        TaxAppLauncher.launchTaxApp(requireContext())
    }

    override fun showNextStepButton() {
        nextStepButtonWrapper.visibility = View.VISIBLE
    }

    override fun hideNextStepProgress() {
        nextStepProgress.visibility = View.GONE
        nextStepButton.visibility = View.VISIBLE
    }

    override fun showNextStepProgress() {
        nextStepProgress.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump while
        // the progress shows; hideNextStepProgress makes the button visible again.
        nextStepButton.visibility = View.INVISIBLE
    }

    override fun hideNextStepButton() {
        nextStepButtonWrapper.visibility = View.GONE
    }

    override fun showExtendedWait() {
        extendedWaitWrapper.visibility = View.VISIBLE
    }

    override fun hideExtendedWait() {
        extendedWaitWrapper.visibility = View.GONE
    }

    override fun showError(error: String) {
        showFragmentAlert(message = error, icon = AlertIcon.Error)
    }
}
