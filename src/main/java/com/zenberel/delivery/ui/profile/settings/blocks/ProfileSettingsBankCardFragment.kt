/*
 * Shows the bank card block of the profile settings screen and lets the courier bind or unbind a
 * card. Each courier update hides every card view, then shows one of three states: the bound card
 * number with a delete button, an add button when binding is available, or neither. Any server
 * notices for the courier's notice codes are also shown. The add button asks bankCardProvider for
 * a binding page and opens AddBankCardActivity with request code 123, and a RESULT_OK for that
 * code leaves the screen with a back press. The delete button asks for confirmation, unbinds the
 * card, then calls courier.update().
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.parseAsHtml

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.bank_card.BankCardProviderContract
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity
import com.zenberel.utils.ButtonPlus

import app.base.getMainScheduler

import javax.inject.Inject

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.model.appconfig.AppConfigRepository

class ProfileSettingsBankCardFragment : ProfileSettingsBlockFragment<ProfileSettingsBankCard>() {

    @Inject
    lateinit var settingsProvider: ProfileSettingsProvider
    @Inject
    lateinit var appConfigProvider: AppConfigRepository
    @Inject
    lateinit var bankCardProvider: BankCardProviderContract

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_bank_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ButtonPlus>(R.id.addCardButton).setOnClickListener {
            startCardBinding()
        }
        requireView().findViewById<ButtonPlus>(R.id.deleteCardButton).setOnClickListener {
            showDeleteConfirmation()
        }
	}

    private fun startCardBinding() {
        // The progress dialog uses delay 0, so it appears at once. The three URLs from the binding
        // response go straight to AddBankCardActivity. Request code 123 must stay in step with the
        // check in onActivityResult.
        val subscription = bankCardProvider.requestBankCardBindingPage().compose(DelayedProgressSingleDialogTransformer(requireContext(), delay = 0L)).observeOn(getMainScheduler()).subscribe({
            startActivityForResult(AddBankCardActivity.createIntent(requireContext(), it.bindingPageUrl, it.successUrl, it.failUrl), 123)
        }, { error ->
            var errorMessage = R.string.get_card_data_error_unknown

            // Only an ApiException carries error codes, and only its first code is checked.
            // Network failures, other exceptions and unlisted codes all keep the unknown-error
            // message.
            if (error is ApiException) {
                when (error.error.firstCode) {
                    ApiErrorCode.CARD_ALREADY_BOUND -> errorMessage = R.string.get_card_data_error_card_already_filled
                    ApiErrorCode.CARD_BINDING_REQUESTS_LIMIT_EXCEEDED -> errorMessage =
                            R.string.get_card_binding_too_many_requests
                    else -> Unit
                }
            }

            showFragmentAlert(
                    icon = AlertIcon.Error,
                    title = getString(R.string.error),
                    message = getString(errorMessage),
                    positive = AlertMessageOption(
                            text = getString(R.string.ok),
                            style = AlertMessageOption.Style.NEUTRAL
                    )
            )
        })

        // The subscription goes to the base class's disposeBeforeStop instead of being stored in
        // this fragment.
        subscription.disposeBeforeStop()
    }

    private fun showDeleteConfirmation() {
        val context = requireContext()
        val config = AlertDialogBuilder().apply {
                setMessage(resources.getString(R.string.profile_delete_card_message))
                // Only the yes button has a handler, so unbindCard runs only on explicit
                // confirmation. The no button is given a null listener.
                setPrimaryButton(R.string.yes) { _, _ -> unbindCard() }
				setFlatButton(R.string.no, null)
		}.create()

        DAlertDialog(context, config).show()
	}

    private fun unbindCard() {
        val subscription = bankCardProvider.unbindBankCard()
                .compose(DelayedProgressCompletableDialogTransformer(requireContext(), delay = 0L))
                .observeOn(getMainScheduler())
                .subscribe({
            // After a successful unbind, the courier is asked to update so the views can be
            // rebuilt without the removed card.
            courier.update()

            showFragmentAlert(
                    icon = AlertIcon.SuccessAlertIcon,
                    title = getString(R.string.add_card_success_title),
                    message = getString(R.string.profile_delete_card_success)
            )
        }, {
        	// Every unbind failure shows the same message, with no per-code handling as in
        	// startCardBinding.
        	showFragmentAlert(
					icon = AlertIcon.Error,
					title = getString(R.string.error),
					message = getString(R.string.profile_delete_card_error)
			)
        })

        subscription.disposeBeforeStop()
    }

    override fun onCourierUpdated(wrapper: CourierWrapper) {
        // All four views are reset to GONE first, so each branch below only reveals what applies.
        // Without this, views left visible by an earlier update would stay visible.
        requireView().findViewById<TextView>(R.id.cardNumberTextView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.cardNoticesTextView).visibility = View.GONE
        requireView().findViewById<ButtonPlus>(R.id.addCardButton).visibility = View.GONE
        requireView().findViewById<ButtonPlus>(R.id.deleteCardButton).visibility = View.GONE

        // Each notice code is matched case-insensitively against the server config, and the first
        // match's HTML is appended with a trailing break. Codes with no match are skipped. For
        // example, codes ["a","B"] match config entries "A" and "b", giving two lines. If nothing
        // matches, the notices view is visible but empty.
        if (wrapper.model.bankCardNoticeCodes.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.cardNoticesTextView).visibility = View.VISIBLE
            var htmlText = ""
            val notices = appConfigProvider.serverConfig.bankCardNotices
            for (key in wrapper.model.bankCardNoticeCodes) {
                val requisite = notices.firstOrNull {
                    it.code.equals(key, true)
                }
                requisite?.let {
                    htmlText += "${it.contentHtml}<br>"
                }
            }
            requireView().findViewById<TextView>(R.id.cardNoticesTextView).text = htmlText.parseAsHtml()
        }

        // A bound card wins over binding availability, and only the first card number is
        // displayed.
        if (!wrapper.model.bankCardNumbers.isEmpty()) {
            requireView().findViewById<ButtonPlus>(R.id.addCardButton).visibility = View.GONE
            requireView().findViewById<ButtonPlus>(R.id.deleteCardButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.cardNumberTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.cardHintTextView).setText(R.string.profile_settings_bank_card_attached_hint)

            // group the card number by 4 symbols and tint symbols that are neither digits nor spaces with the secondary text color
            requireView().findViewById<TextView>(R.id.cardNumberTextView).text = SpannedString(SpannableStringBuilder().apply {
                // chunked(4) splits the raw number into groups of four, and the last group may be
                // shorter. For example, "1234XXXX5678" becomes "1234 XXXX 5678".
                val numberStr = wrapper.model.bankCardNumbers.first()
                        .chunked(4)
                        .joinToString(" ")
                val secondaryColor = requireContext().getColorCompat(R.color.text_secondary)

                append(numberStr)
                // pos indexes numberStr, and it also matches the builder's offsets because
                // numberStr is the only text appended. In "1234 XXXX 5678", offsets 5 to 8 are
                // tinted, while digits and spaces are not.
                var pos = 0
                numberStr.forEach { char ->
                    val pos_incr = pos + 1
                    if (!char.isDigit() && !char.isWhitespace()) {
                        setSpan(ForegroundColorSpan(secondaryColor), pos, pos_incr, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    pos = pos_incr
                }
            })
        } else if (wrapper.model.isBankCardBindingAvailable) {
            // This branch runs with no card bound but binding allowed, so only the add button is
            // revealed. The delete button and number view stay hidden from the reset.
            requireView().findViewById<ButtonPlus>(R.id.addCardButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.cardHintTextView).setText(R.string.profile_settings_bank_card_add_card_notice)
        } else {
            // With no card and no binding allowed, the hint is cleared and all buttons stay hidden
            // from the reset.
            requireView().findViewById<TextView>(R.id.cardHintTextView).text = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed binding results, and any other request codes, are ignored and keep
        // the user on this screen.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            requireActivity().onBackPressed()
        }
    }

    companion object {

		/**
		 * The fragment's arguments come from the base create helper, built from the container id
		 * and the settings field.
		 */
		fun newInstance(containerId: Int, field: ProfileSettingsBankCard): ProfileSettingsBankCardFragment {

			return ProfileSettingsBankCardFragment().apply {
				arguments = ProfileSettingsBlockFragment.create(containerId, field)
			}
		}
	}
}
