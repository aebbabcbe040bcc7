/*
 * Builds a list adapter delegate that shows a CodPaymentItem through a CodDetailsBinding view.
 * Click handlers that do not depend on the item are set once, when the view holder is created.
 * Each bind then fills the texts from the current item and shows or hides views to match it. The
 * payment-instruction button passes an event name and the instruction string to the callback
 * supplied by the caller.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.text.TextUtils
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.utils.ActivityLauncher
import app.ui.binding.CodDetailsBinding
import app.orderdetails.items.CodPaymentItem
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.events.CardCheckInEvents
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

fun codAdapterDelegate(
    country: Country,
    onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit
): AdapterDelegate<List<AdapterItem>> {
    return newAdapterDelegate<CodPaymentItem, AdapterItem, CodDetailsBinding>(
        viewHolderProvider = { layoutInflater, container ->
            CodDetailsBinding.inflate(layoutInflater, container, false)
        }
    ) {
        // Handlers set in this outer block are attached once per view holder, not on each bind, so
        // they must not read the item.
        binding.saveCredentialsButton.setOnClickListener {
            ProfileActivity.start(context, ProfilePath.Settings.Block.SBERBANK)
        }

        binding.takePhotoButton.setOnClickListener {
            // The callback casts the context to OrderDetailsView, so this works only in a host
            // that implements it; otherwise the cast throws.
            ActivityLauncher.launch(context, OrderDetailsActivity::class.java) {
                (context as OrderDetailsView).hideLoading()
            }
        }

        bind {
            binding.container.setExpanded(item.isRequested)
            binding.header.setCheckState(item.textUi)

            binding.detailsView.text = item.subtitle

            // A null or empty card number counts as missing. It decides both the placeholder help
            // text and whether the save-credentials button is shown.
            val passwordIsEmpty = TextUtils.isEmpty(item.cardNumber)
            val passwordText = if (passwordIsEmpty) {
                // пароль = подсказка для пароля
                context.getString(
                    R.string.order_details_cod_instruction_3_help
                )
            } else {
                item.cardNumber
            }

            // The holder name and either the number or the help string fill the format, so an
            // empty number puts the help string where the number would be.
            val stepText = context.getString(
                R.string.order_details_cod_instruction_3,
                item.cardHolder,
                passwordText
            )

            val paymentInstruction = item.paymentInstruction
            binding.instructionThreeRow.setMainText(stepText)

            // View holders are recycled, so the listener is cleared here; otherwise a previous
            // item's handler and instruction string would still fire.
            if (paymentInstruction == null) {
                binding.paymentInstructionButton.setOnClickListener(null)
            } else {
                binding.paymentInstructionButton.setOnClickListener {
                    onInstructionPressed(
                        CardCheckInEvents.Name.PAYMENT_LAST_STEP,
                        paymentInstruction
                    )
                }
            }

            binding.instructionsLayout.setVisible(item.isShowLinkVisible)
            binding.saveCredentialsButton.setVisible(passwordIsEmpty)
            binding.takePhotoButton.setVisible(item.areAddressesFinished)
            // The header and the button share one null check, so they appear and disappear
            // together.
            binding.paymentInstructionHeader.setVisible(
                paymentInstruction != null
            )
            binding.paymentInstructionButton.setVisible(
                paymentInstruction != null
            )
        }
    }
}
