/*
 * Runs the region step: it holds the loaded regions and the current choice, turns them into view
 * items, and writes the choice into the shared registration form on confirm. On first attach it
 * sets the titles, subscribes to the region stream and logs an analytics event. Each emission
 * republishes the list, and only the first one scrolls to the selected region. Tapping a region
 * changes only local state; the form and the coordinator are touched only in confirmRegion and
 * goBack.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepActions
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import registrationflow.RegistrationStepListener as Coordinator
import registration.form.step.RegistrationFormStep
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpenedEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

class RegistrationV2RegionStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationFormStep,
    private val regionProvider: RegionProviderContract,
    private val appConfigProvider: AppConfigRepository,
    private val coordinator: Coordinator,
    private val strings: StringResources,
) : BaseMoxyPresenter<RegistrationV2RegionStepView>(), RegistrationV2StepActions {

    private var regions: List<Region> = emptyList()
    /**
     * The starting choice is the form's stored region when a RegionField holds one, otherwise the
     * provider's current region, so returning to this step keeps an earlier pick.
     */
    private var selectedRegion: Region =
        registrationForm.findField(RegionField::class.java)?.region ?: regionProvider.getCurrentRegion()
    private var regionsLoaded = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setHeaderTitle(strings.getString(R.string.select_region_title))
        // Step numbers are shown one-based: for step index 0 in a three-step form, current_step is
        // "1" and total_steps is "3".
        viewState.setStepTitle(
            strings.getFormattedString(
                R.string.registration_step_title,
                "current_step" to (registrationStep.index + 1).toString(),
                "total_steps" to registrationForm.steps.size.toString(),
            )
        )
        if (registrationStep.isLast) {
            viewState.setButtonTitle(strings.getString((R.string.registration_register)))
        } else {
            viewState.setButtonTitle(strings.getString(R.string.registration_continue))
        }

        regionProvider.observeRegions()
            .observeOnMainObservable()
            .subscribe { regionsList ->
                regions = regionsList
                publishRegions()
                // Only the first emission scrolls, so later list updates do not pull the list away
                // from where the user has scrolled.
                if (!regionsLoaded) {
                    scrollToSelected()
                    regionsLoaded = true
                }
            }.addToLifecycle()

        Analytics.logEvent(RegistrationFormOpenedEvent(stepNumber = registrationStep.index))
    }

    override fun showLoading() {
        viewState.showProgress()
    }

    override fun hideLoading() {
        viewState.hideProgress()
    }

    fun confirmRegion() {
        // If the form has no RegionField, the safe call skips the assignment and the flow still
        // continues.
        registrationForm.findField(RegionField::class.java)?.region = selectedRegion
        val hasPromoCode = appConfigProvider.serverConfig.isPromoCodeEnabled
        // The promo group is shown or hidden from the server config before handing off, so that
        // later steps reflect it.
        registrationForm.setGroupVisible("promo", hasPromoCode)
        coordinator.onContinueClick(registrationStep.index)
    }

    fun goBack() {
        coordinator.onBackClick(registrationStep.index)
    }

    /**
     * The selection stays local until confirmRegion, so the form keeps its old region if the user
     * leaves with back.
     */
    fun onRegionSelected(regionViewItem: RegionViewItem) {
        selectedRegion = regionViewItem.region
        publishRegions()
    }

    private fun publishRegions() {
        viewState.showRegions(
            regions.map {
                RegionViewItem(
                    name = it.name,
                    selected = it.id == selectedRegion.id,
                    region = it,
                )
            }
        )
    }

    private fun scrollToSelected() {
        // If the selected region is not in the list, indexOfFirst gives -1 and that value is
        // passed to the view.
        val position = regions.indexOfFirst { it.id == selectedRegion.id }
        viewState.scrollToPosition(position)
    }
}
