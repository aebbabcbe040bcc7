/*
 * Shows one address stop in the order-editing list and reports user actions through the
 * constructor callbacks. The click listeners and the phone formatter are attached once in init.
 * Each bind copies an AddressItem into the views and stores it in currentData, so every callback
 * reports the item bound last as the holder is reused. The isBindingPhone flag is raised around
 * bind's own setText so the formatter listener can tell bound text from typing. bind must run
 * before any click or phone edit reaches a callback, because currentData is lateinit.
 */
package editorder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.mibetec.ui.edit_order.AddressItem
import ru.mibetec.base.formatter.phone.local.PhoneFormatListener
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.formatter.phone.local.bindPhoneField
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.ui.edit_order.EditOrderDimens
import ru.mibetec.ui.edit_order.EditOrderIds
import ru.mibetec.ui.edit_order.EditOrderLayouts
import ru.mibetec.ui.edit_order.EditOrderStringIds

internal class AddressViewHolder(
    parent: ViewGroup,
    private val onChangeAddressClicked: (address: AddressItem) -> Unit,
    private val onChangeTimeClicked: (address: AddressItem) -> Unit,
    private val onContactPhoneChanged: (address: AddressItem, phone: String) -> Unit,
    private val onDeleteAddressClicked: (address: AddressItem) -> Unit,
    private val phoneFormatUtils: PhoneFormatter
) : AdapterViewHolder<AddressItem>(parent, EditOrderLayouts.address) {

    private lateinit var currentData: AddressItem
    private var isBindingPhone = false

    init {
        itemView.findViewById<TextView>(EditOrderIds.addressText)
            .setOnClickListener(::onChangeAddressClick)
        itemView.findViewById<TextView>(EditOrderIds.timeText).setOnClickListener(::onChangeTimeClick)
        val contactPhoneValue = itemView.findViewById<EditText>(EditOrderIds.contactPhoneValue)
        phoneFormatUtils.bindPhoneField(
            contactPhoneValue,
            listener = object : PhoneFormatListener {
                override fun onPhoneFormatted(
                    isValid: Boolean,
                    normalized: String,
                    formatted: String
                ) {
                    // Text set by bind() is not a user edit.
                    if (isBindingPhone) {
                        return
                    }
                    // Forwards the normalized value rather than the formatted text shown in the
                    // field.
                    onContactPhoneChanged.invoke(currentData, normalized)
                }
            }
        )
        itemView.findViewById<Button>(EditOrderIds.deleteButton)
            .setOnClickListener(::onDeleteAddressClick)
    }

    private fun onChangeTimeClick(v: View?) {
        onChangeTimeClicked.invoke(currentData)
    }

    private fun onChangeAddressClick(v: View?) {
        onChangeAddressClicked.invoke(currentData)
    }

    private fun onDeleteAddressClick(v: View?) {
        onDeleteAddressClicked.invoke(currentData)
    }

    override fun bind(data: AddressItem) {
        currentData = data
        // Resets the flag at the start of every bind, so user edits made after this bind are not
        // swallowed.
        isBindingPhone = false
        // Selected items take the secondStringId color resource and all other items take
        // firstStringId.
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (data.isSelected)
                    EditOrderStringIds.secondStringId
                else
                    EditOrderStringIds.firstStringId
            )
        )
        itemView.findViewById<TextView>(EditOrderIds.indexText).text = data.number.toString()

        with(itemView.findViewById<TextView>(EditOrderIds.addressText)) {
            text = data.address
            // Both branches set every property so a recycled row does not keep the previous item's
            // state. Clickable text gets the background resource as a touch cue, and non-clickable
            // text has its background cleared with resource 0.
            if (data.isAddressClickable) {
                isClickable = true
                isFocusable = true
                setBackgroundResource(EditOrderDimens.dimenValue)
            } else {
                isClickable = false
                isFocusable = false
                setBackgroundResource(0)
            }
        }

        with(itemView.findViewById<TextView>(EditOrderIds.timeText)) {
            setText(data.time, TextView.BufferType.NORMAL)
            if (data.isTimeClickable) {
                isClickable = true
                isFocusable = true
                setBackgroundResource(EditOrderDimens.dimenValue)
            } else {
                isClickable = false
                isFocusable = false
                setBackgroundResource(0)
            }
        }
        val contactPhoneLabel = itemView.findViewById<TextView>(EditOrderIds.contactPhoneLabel)
        val contactPhoneValue = itemView.findViewById<EditText>(EditOrderIds.contactPhoneValue)
        if (data.isPhoneVisible) {
            contactPhoneLabel.visibility = View.VISIBLE
            contactPhoneValue.visibility = View.VISIBLE

            // The text is rewritten only when the formatted phone differs from what the field
            // shows. For example, when the item's phone equals what the user just typed, setText
            // is skipped and the cursor and input stay undisturbed.
            val contactPhone = phoneFormatUtils.formatForEdit(data.phone)
            if (contactPhone != contactPhoneValue.text?.toString()) {
                // The flag is raised only around setText, so the listener treats the resulting
                // change as bound data rather than an edit.
                isBindingPhone = true
                contactPhoneValue.setText(contactPhone)
                // Puts the cursor after the last character, and the 0 fallback covers null text.
                contactPhoneValue.setSelection(contactPhoneValue.text?.length ?: 0)
                isBindingPhone = false
            }

            if (data.isPhoneEditable) {
                contactPhoneValue.isClickable = true
                contactPhoneValue.isFocusable = true
            } else {
                contactPhoneValue.isClickable = false
                contactPhoneValue.isFocusable = false
            }
        } else {
            // While the field is hidden its text is left as it was, and the next visible bind
            // compares against that text before rewriting.
            contactPhoneLabel.visibility = View.GONE
            contactPhoneValue.visibility = View.GONE
        }

        itemView.findViewById<Button>(EditOrderIds.deleteButton).visibility =
            if (data.isDeletable) View.VISIBLE else View.GONE

        // With no errors the whole row is hidden. Otherwise the messages are joined one per line,
        // so errors A and B appear on two lines, and isErrorsHidden uses INVISIBLE to keep the
        // space reserved.
        with(itemView.findViewById<TextView>(EditOrderIds.errorText)) {
            if (data.errors.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = if (data.isErrorsHidden) View.INVISIBLE else View.VISIBLE
                text = data.errors.joinToString("\n")
            }
        }

        setViewTags(data.number)
    }

    /**
     * Builds tags from the item number, so each row's views get distinct tags. For example, number
     * 3 gives address3_address, address3_time, address3_phone and address3_delete.
     */
    private fun setViewTags(index: Int) {
        val index = "address" + index + "_"
        itemView.findViewById<TextView>(EditOrderIds.addressText).tag = index + "address"
        itemView.findViewById<TextView>(EditOrderIds.timeText).tag = index + "time"
        itemView.findViewById<EditText>(EditOrderIds.contactPhoneValue).tag = index + "phone"
        itemView.findViewById<Button>(EditOrderIds.deleteButton).tag = index + "delete"
    }
}
