/*
 * Screen for choosing a district that its presenter drives through the view methods: it fills the
 * list, sets the header and button text, toggles the confirm controls and shows errors in a
 * snackbar. Row taps and retry presses travel from the adapter to the presenter, while the confirm
 * and skip buttons go to its confirm and back handlers. The layout comes from the view binding:
 * onCreateView returns its root and onViewCreated then attaches the adapter and click listeners.
 */
package ru.mibetec.ui.district

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.district.databinding.DistrictFragmentBinding

class DistrictFragment : BaseMoxyFragment<DistrictPresenter>(), DistrictView {

    companion object {
        fun newInstance() = DistrictFragment()
    }

    private val binding: DistrictFragmentBinding by viewBinding(DistrictFragmentBinding::inflate)
    /**
     * The lambdas read presenter only when invoked, so the adapter can be built before the
     * presenter delegate is first used; only the raw id value is passed on.
     */
    private val adapter = DistrictAdapter(onDistrictSelected = { districtId -> presenter.onDistrictSelected(districtId.value) }, onRetryPressed = { presenter.onRetryPressed() })

    override val presenter: DistrictPresenter by MoxyKtxDelegate(mvpDelegate, DistrictPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            list.adapter = adapter
            nextButton.setOnClickListener(::onConfirmClick)
            skipButton.setOnClickListener(::onSkipClick)
        }
    }

    // region: lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    // endregion

    // region: viewActions

    override fun showError(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.ERROR)
    }

    override fun setConfirmVisible(isVisible: Boolean) {
        binding.controls.setVisible(isVisible)
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        binding.nextButton.isEnabled = isEnabled
    }

    override fun showItems(items: List<AdapterItem>) {
        adapter.submitItems(items)
    }

    override fun showHeader(header: String?, subheader: String?, confirm: String?) {
        with(binding) {
            titleText.text = header
            nextButton.text = confirm
        }
    }

    // endregion

    // region: userActions

    private fun onConfirmClick(view: View) {
        presenter.onConfirmPressed()
    }

    private fun onSkipClick(view: View) {
        // Skip is handled as going back, not as confirming without a district.
        presenter.onBackPressed()
    }

    // endregion
}
