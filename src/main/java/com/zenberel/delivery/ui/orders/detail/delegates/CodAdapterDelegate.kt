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
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.events.CardCheckInEvents
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

fun codAdapterDelegate(
    country: Country,
    onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit
): AdapterDelegate<List<AdapterItem>> {
    return newAdapterDelegate<CodPaymentItem, AdapterItem, CodDetailsBinding>(
        inflate = { layoutInflater, container ->
            CodDetailsBinding.inflate(layoutInflater, container, false)
        }
    ) {
        b().saveCredentialsButton.setOnClickListener {
            ProfileActivity.start(c(), ProfilePath.Settings.Block.SBERBANK)
        }

        b().takePhotoButton.setOnClickListener {
            // The callback casts the context to OrderDetailsView, so this works only in a host
            // that implements it; otherwise the cast throws.
            ActivityLauncher.launch(c(), OrderDetailsActivity::class.java) {
                (c() as OrderDetailsView).hideLoading()
            }
        }

        a {
            b().container.setExpanded(d().isExpanded)
            b().header.setCheckState(d().checkState)

            b().detailsView.text = d().title

            // TextUtils.isEmpty is true for both null and an empty string. Either way the hint
            // replaces the password, and the save-credentials button is shown.
            val passwordIsEmpty = TextUtils.isEmpty(d().password)
            val passwordText = if (passwordIsEmpty) {
                // пароль = подсказка для пароля
                c().getString(
                    R.string.order_details_cod_instruction_3_help
                )
            } else {
                d().password
            }

            val stepText = c().getString(
                R.string.order_details_cod_instruction_3,
                d().login,
                passwordText
            )

            // Held in a local so the click lambda captures the value already checked for null
            // below.
            val paymentInstruction = d().paymentInstruction
            b().instructionThreeRow.setMainText(stepText)

            // Setting null drops any listener attached earlier, so a tap does nothing when there
            // is no instruction.
            if (paymentInstruction == null) {
                b().paymentInstructionButton.setOnClickListener(null)
            } else {
                b().paymentInstructionButton.setOnClickListener {
                    onInstructionPressed(
                        CardCheckInEvents.Name.PAYMENT_LAST_STEP,
                        paymentInstruction
                    )
                }
            }

            b().instructions.setVisible(d().showInstructions)
            b().saveCredentialsButton.setVisible(passwordIsEmpty)
            b().takePhotoButton.setVisible(d().showTakePhoto)
            // Header and button are shown or hidden together, only when an instruction exists.
            b().paymentInstructionHeader.setVisible(
                paymentInstruction != null
            )
            b().paymentInstructionButton.setVisible(
                paymentInstruction != null
            )
        }
    }
}
