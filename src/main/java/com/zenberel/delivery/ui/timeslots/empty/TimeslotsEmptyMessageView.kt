/*
 * Shows a message for an empty timeslot list: an optional title, body text and up to two optional
 * action buttons. Assigning message fills the inflated binding views and shows or hides each
 * button depending on whether its Action is present. A null message hides the whole view. Each
 * button click passes its Action to onActionButtonClicked.
 */
package com.zenberel.delivery.ui.timeslots.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TimeslotsEmptyMessageBinding
import com.delivery.korea.R
import ru.mibetec.base.utils.TextViewUtils

class TimeslotsEmptyMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class Message(
        val title: CharSequence?,
        val message: CharSequence,
        val primaryAction: Action?,
        val secondaryAction: Action?
    )

    enum class Action(val textResId: Int) {
        SETTINGS_CASHLESS(R.string.timeslots_empty_only_for_cashless_btn),
        HOW_TO_PAY(R.string.hidden_reason_courier_balance_is_below_minimum_btn_text),
        WHAT_ARE_SLOTS(R.string.timeslots_empty_what_are_slots)
    }

    var message: Message? = null
        set(value) {
            field = value
            with(binding) {
                // A null message hides the root container only; the texts and buttons keep
                // whatever was set before.
                if (value == null) {
                    rootContainer.visibility = View.GONE

                } else {
                    rootContainer.visibility = View.VISIBLE
                    TextViewUtils.setText(emptyListTitleView, value.title)
                    emptyListMessageTextView.text = value.message

                    value.primaryAction?.let { action ->
                        emptyViewActionButton.visibility = View.VISIBLE
                        emptyViewActionButton.setText(action.textResId)
                        // The lambda reads onActionButtonClicked when the button is clicked, so a
                        // callback assigned after the message still takes effect.
                        emptyViewActionButton.setOnClickListener { onActionButtonClicked(action) }

                    } ?: run { emptyViewActionButton.visibility = View.GONE }

                    // Because field was assigned first, message here returns value, so this branch
                    // handles the second button the same way as the first.
                    message?.secondaryAction?.let { action ->
                        whatAreSlotsButton.visibility = View.VISIBLE
                        whatAreSlotsButton.setText(action.textResId)
                        whatAreSlotsButton.setOnClickListener { onActionButtonClicked(action) }

                    } ?: run {
                        whatAreSlotsButton.visibility = View.GONE

                    }
                }
            }
        }

    private val binding =
        TimeslotsEmptyMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onActionButtonClicked: (Action) -> Unit = {}
}
