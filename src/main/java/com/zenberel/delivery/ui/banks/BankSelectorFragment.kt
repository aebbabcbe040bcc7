/*
 * Runs a bank picker screen. The fragment inflates its layout and passes taps on the bank field to
 * the presenter. It then renders whatever the presenter pushes back through the BankSelectorView
 * callbacks. The presenter decides whether the picker may open, so the fragment shows either an
 * alert or a bottom-sheet single-choice dialog. A tapped row goes back to the presenter, which
 * answers with showSelectedBank. Other code reads the current choice through getSelectedBank.
 */
package com.zenberel.delivery.ui.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.delivery.korea.R
import com.google.android.material.textfield.TextInputEditText
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.banks.local.BankListItem
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.alerts.showFragmentSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue

class BankSelectorFragment :
    BaseMvpScreenFragment<BankSelectorView, BankSelectorPresenter>(),
    BankSelectorView {

    /**
     * Must be assigned before showBankSelector runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: AuthorizationManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bank_selector_fragment, container, false)

    /**
     * Reads this.view, the view onCreateView returned, and the cast throws if bankSelector is
     * missing or is not a FrameLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.bankSelector) as FrameLayout)
            .setOnClickListener(this::onBankFieldClicked)
    }

    fun getSelectedBank(): BankListItem? = presenter.getSelectedBank()

    private fun onBankFieldClicked(view: View) {
        presenter.onSelectBankClicked()
    }

    override fun showCannotChangeError() {
        showFragmentAlert(
            message = getString(R.string.profile_cannot_change)
        )
    }

    override fun showBankSelector(banks: List<BankListItem>) {
        // Preselects the bank whose id, as a string, equals the courier model's district;
        // indexOfFirst gives -1 when none matches or there is no courier.
        showFragmentSingleChoiceDialogWithDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            items = banks.map { SingleChoiceLayout.Item(title = StringValue.Raw(it.localName)) },
            initialIndex = banks.indexOfFirst { it.id.toString() == manager.getCourier()?.model?.district },
            onItemSelected = { index -> presenter.setSelectedBank(banks[index]) }
        )
    }

    /**
     * A null bank sets null text, which leaves the field empty.
     */
    override fun showSelectedBank(bank: BankListItem?) {
        (view?.findViewById<View>(R.id.bank) as TextInputEditText).setText(bank?.localName)
    }
}
