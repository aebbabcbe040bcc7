/*
 * Shows the GST agreement screen where the courier accepts or rejects, and passes each button
 * press to the presenter. The presenter disables both buttons, saves the choice, and then either
 * closes the screen or asks for the error dialog. The fragment records which button was pressed
 * last in lastChoiceRejected, so the dialog's retry can send that same choice again. The bar hides
 * its back button, and back presses are consumed, so the two buttons are the only way off the
 * screen.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.delivery.korea.R
import app.ui.binding.GoodsAndServicesTaxAgreementFragmentBinding
import com.zenberel.delivery.model.AuthorizationManager
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class GoodsAndServicesTaxAgreementFragment :
    BaseMoxyFragment<GoodsAndServicesTaxPresenter>(), GoodsAndServicesTaxView {

    @Inject
    lateinit var manager: AuthorizationManager

    /**
     * The viewBinding delegate inflates the layout, and onCreateView returns its root, so the
     * layout's root view has to be a LinearLayout to match the declared return type.
     */
    private val binding: GoodsAndServicesTaxAgreementFragmentBinding by viewBinding(
        GoodsAndServicesTaxAgreementFragmentBinding::inflate
    )

    /**
     * Each button sets this before calling the presenter, and only the retry action in
     * showErrorDialog reads it, so a retry repeats whichever choice failed.
     */
    private var lastChoiceRejected = false
    /**
     * The moxyPresenter delegate ties the presenter to Moxy's lifecycle, so the presenter and its
     * in-flight save survive configuration changes instead of being rebuilt with the view.
     */
    override val presenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            activityBar.setTitle(R.string.goods_and_services_tax_title_short)
            // The back button is hidden to match onBackPressed below, which also blocks the system
            // back gesture.
            activityBar.hideBackButton()
            agreementText.setText(R.string.goods_and_services_tax_agreement)

            // The flag is written before the call, because a failed save can reach
            // showErrorDialog, and its retry needs to know which choice to send again.
            acceptButton.setOnClickListener {
                lastChoiceRejected = false
                presenter.acceptGst()
            }
            rejectButton.setOnClickListener {
                lastChoiceRejected = true
                presenter.rejectGst()
            }
        }
    }

    // Back presses are consumed so the screen can only be left by accepting or rejecting.
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun setAcceptEnabled(enabled: Boolean) {
        binding.acceptButton.isEnabled = enabled
    }

    override fun setRejectEnabled(enabled: Boolean) {
        binding.rejectButton.isEnabled = enabled
    }

    /**
     * Retry repeats the courier's last choice, which disables both buttons again before resubmitting. Cancel
     * only closes the dialog and leaves the re-enabled buttons for another try.
     */
    override fun showErrorDialog() {
        showFragmentAlertWithDefaults(
            message = getString(R.string.error_unknown),
            icon = AlertIcon.Error,
            positive = AlertMessageOption(
                text = getString(R.string.retry),
                style = AlertMessageOption.Style.NEUTRAL,
                action = {
                    if (lastChoiceRejected) presenter.rejectGst() else presenter.acceptGst()
                }
            ),
            negative = AlertMessageOption(
                text = getString(R.string.cancel),
                style = AlertMessageOption.Style.FLAT,
            )
        )
    }
}
