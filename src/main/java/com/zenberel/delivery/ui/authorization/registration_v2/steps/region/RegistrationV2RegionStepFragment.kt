/*
 * Shows the region-selection step of registration and passes every user action to its presenter.
 * The presenter pushes titles, the region list, a scroll position and the progress state through
 * the view interface. Region clicks, the action button, the toolbar back button and the system
 * back press all go back to the presenter. The adapter exists as soon as the fragment does, but it
 * is attached to the RecyclerView only in onViewCreated, after onCreateView has returned the bound
 * root.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import registration.region.RegionItemsDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RegistrationRegionStepBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.viewBinding

class RegistrationV2RegionStepFragment : RegistrationV2StepFragment<RegistrationV2RegionStepPresenter>(), RegistrationV2RegionStepView {

    /**
     * The click lambda reads presenter only when an item is tapped, so it is safe to build the
     * adapter before the presenter is resolved.
     */
    private val adapter = RegionItemsDelegate(
        onItemClicked = { presenter.onRegionSelected(it) }
    )

    private val binding by viewBinding(RegistrationRegionStepBinding::inflate)

    /**
     * moxyPresenter keeps this presenter across configuration changes, so presenterProvider is
     * asked for a new one only when no presenter exists yet.
     */
    override val presenter: RegistrationV2RegionStepPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BaseLinearLayout {
        return binding.root
    }

    override fun setHeaderTitle(title: String) {
        binding.bigTitleView.text = title
    }

    override fun setStepTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun showRegions(regions: List<RegionViewItem>) {
        adapter.setItems(regions)
    }

    override fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space, so the progress bar can take its
     * place without shifting the layout.
     */
    override fun showProgress() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.actionButtonProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButtonProgressBar.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener {
            presenter.goBack()
        }
        // Clears the toolbar step label, because this screen shows its step count through
        // setStepTitle instead.
        binding.toolbar.stepView.text = ""
        binding.actionButton.setOnClickListener {
            presenter.confirmRegion()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returning true marks the back press as handled here, and the presenter then lets the
     * coordinator decide where to navigate.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    companion object {
        fun newInstance(stepIndex: Int): RegistrationV2RegionStepFragment {
            return RegistrationV2RegionStepFragment().apply {
                // The step index is stored in arguments so that it survives recreation of the
                // fragment by the system.
                arguments = Bundle().apply { putInt("stepIndex", stepIndex) }
            }
        }
    }
}
