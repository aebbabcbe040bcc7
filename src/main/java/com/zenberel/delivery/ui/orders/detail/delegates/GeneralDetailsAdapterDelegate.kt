/*
 * Builds a list adapter delegate that shows an order's general details: cargo description, notes,
 * a payment instruction button, car and lifting flags, and cargo weight. The factory inflates the
 * binding and sets the long-click handlers once per holder. Each bind shows only the non-empty
 * fields and counts whether any were shown, to toggle a no-info placeholder. It then applies or
 * clears highlight states. A tap on the payment instruction button is passed to the caller's
 * callback along with the instruction text.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.text.TextUtils
import androidx.core.view.isVisible
import app.ui.binding.GeneralDetailsViewHolderBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.events.CardCheckInEvents
import app.orderdetails.items.OrderInfoItem

/**
 * onInstructionPressed receives PAYMENT_DETAILS and the non-blank instruction string when the
 * payment instruction button is tapped.
 */
fun generalDetailsAdapterDelegate(onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit) =
    newAdapterDelegate<OrderInfoItem, AdapterItem, GeneralDetailsViewHolderBinding>(
        viewHolderProvider = { inflater, parent ->
            GeneralDetailsViewHolderBinding.inflate(inflater, parent, false)
        }
    ) {
        // These are the six views whose activated state the highlight step controls. The final
        // reset clears them all, so a recycled holder does not keep an earlier item's highlights.
        val fieldsToHighlight =
            listOf(
                binding.cargoDescription,
                binding.matterNote,
                binding.note,
                binding.requaresCar,
                binding.requaresLifting,
                binding.cargoWeight
            )

        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // still runs after the cursor is shown. bind never resets the cursor.
        binding.matterNote.setOnLongClickListener {
            binding.matterNote.isCursorVisible = true
            false
        }
        binding.note.setOnLongClickListener {
            binding.note.isCursorVisible = true
            false
        }

        bind {
            item.run {
                // hasInfo turns true when any field is shown; the payment instruction does not
                // count. For example, a blank note with requiresLifting true still gives hasInfo
                // true and hides the placeholder.
                var hasInfo = false
                if (TextUtils.isEmpty(cargoDescription)) {
                    binding.cargoDescription.isVisible = false
                } else {
                    binding.cargoDescription.isVisible = true
                    hasInfo = true
                    binding.cargoDescription.isVisible = true
                    binding.cargoDescription.text = cargoDescription
                }

                if (TextUtils.isEmpty(matterNote)) {
                    binding.matterNote.isVisible = false
                } else {
                    binding.matterNote.isVisible = true
                    hasInfo = true
                    binding.matterNote.text = matterNote
                }

                val instruction = paymentInstruction
                if (instruction.isNullOrBlank()) {
                    binding.paymentInstructionHeader.setVisible(false)
                    binding.paymentInstructionButton.setVisible(false)
                    // The listener is cleared so that a recycled holder cannot fire the previous
                    // item's instruction.
                    binding.paymentInstructionButton.setOnClickListener(null)
                } else {
                    binding.paymentInstructionHeader.setVisible(true)
                    binding.paymentInstructionButton.setVisible(true)
                    // The lambda captures the local val, so it sends the value seen at bind time.
                    binding.paymentInstructionButton.setOnClickListener {
                        onInstructionPressed.invoke(CardCheckInEvents.Name.PAYMENT_DETAILS, instruction)
                    }
                }

                if (note.isNullOrBlank()) {
                    binding.note.isVisible = false
                } else {
                    binding.note.isVisible = true
                    hasInfo = true
                    binding.note.text = note
                }

                if (!requiresCar) {
                    binding.requaresCar.isVisible = false
                } else {
                    binding.requaresCar.isVisible = true
                    hasInfo = true
                }

                if (!requiresLifting) {
                    binding.requaresLifting.isVisible = false
                } else {
                    binding.requaresLifting.isVisible = true
                    hasInfo = true
                }

                if (cargoWeight.isNullOrBlank()) {
                    binding.cargoWeight.isVisible = false
                } else {
                    binding.cargoWeight.isVisible = true
                    hasInfo = true
                    binding.cargoWeight.text = cargoWeight
                }

                binding.noInfo.setVisible(!hasInfo)

                // A null or inactive highlights falls through to the reset below. When it is
                // active, each field's activated state comes from its own flag, and return@bind
                // skips the reset.
                highlights
                    ?.let {
                        if (it.isActive) {
                            binding.run {
                                cargoDescription.isActivated = it.isCargoDescriptionHighlighted
                                matterNote.isActivated = it.isMatterNoteHighlighted
                                note.isActivated = it.isNoteHighlighted
                                requaresCar.isActivated = it.isRequiresCarHighlighted
                                requaresLifting.isActivated = it.isRequiresLiftingHighlighted
                                cargoWeight.isActivated = it.isCargoWeightHighlighted
                            }
                            return@bind
                        }
                    }

                // This runs only when no active highlights were applied. It deactivates every
                // field.
                fieldsToHighlight.forEach { it.isActivated = false }
            }
        }
    }
