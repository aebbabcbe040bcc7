/*
 * Builds the adapter delegate for commission items. Each holder creates its two click listeners
 * and its expansion memory once. Every bind then restores the expanded state, rebuilds the grid of
 * label and value cells from the item's rows, and sets the hint, add-card button and payment
 * options button. The listeners read scope.item when clicked, so rebinding never has to replace
 * them.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import app.ui.binding.OrderInformationItemCommissionBinding
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.resourcesDpToPxInt as dpToPxInt
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible

fun createCommissionAdapterDelegate(): AdapterDelegate<List<AdapterItem>> =
    adapterDelegateViewBinding<CommissionViewItem, AdapterItem, OrderInformationItemCommissionBinding>(
        { inflater, parent -> OrderInformationItemCommissionBinding.inflate(inflater, parent, false) }
    ) {
        val addBankCardListener = AddBankCardClickListener(this)
        val paymentOptionsListener = HelpLinkClickListener(this)
        // This is per holder. Null means the user has not toggled the container yet, so the item's
        // expandedByDefault applies.
        var isExpandedByUser: Boolean? = null
        // A recycled holder will show another item, which starts from its own default.
        onViewRecycled { isExpandedByUser = null }
        bind {
            binding.container.apply {
                // The listener is cleared first, so any callback fired by setExpanded below is not
                // recorded as the user's choice.
                setExpansionListener(null)
                setExpanded(isExpandedByUser ?: item.expandedByDefault)
                // Remembers the user's choice so that rebinding keeps it
                setExpansionListener { isExpandedByUser = it }
                isSelected = item.isSelected
            }
            binding.header.setCheckState(item.checkState)
            val inflater = LayoutInflater.from(context)
            // Cells from the previous bind are removed first. Without this, a rebound holder would
            // add its rows after the old ones.
            binding.details.removeAllViews()
            val cellHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            val cellWidth = ViewGroup.LayoutParams.WRAP_CONTENT
            // Each row adds a label cell and a value cell to the grid
            item.rows.forEach { row ->
                val rowBottomMargin = if (row.hasTopMargin) context.resources.dpToPxInt(8) else 0
                // Label cell: end-aligned and bold when row.bold is set. Its column weight is 0,
                // so it takes only the width of its content. Rows with hasTopMargin get 8 dp below
                // both of their cells. UNDEFINED lets the grid place each cell at the next free
                // position, in the order the cells are added.
                val labelView = inflater.inflate(R.layout.order_information_item_comission_cell, binding.details, false) as TextView
                labelView.text = row.label
                labelView.gravity = Gravity.END
                labelView.typeface = if (row.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                labelView.layoutParams = GridLayout.LayoutParams().apply {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 0f)
                    bottomMargin = rowBottomMargin
                    height = cellHeight
                    width = cellWidth
                }
                binding.details.addView(labelView)
                // Value cell: start-aligned and never bold. Weight 1 lets this column absorb the
                // spare width, and a 4 dp start margin separates it from its label.
                val valueView = inflater.inflate(R.layout.order_information_item_comission_cell, binding.details, false) as TextView
                valueView.text = row.value
                valueView.gravity = Gravity.START
                valueView.typeface = Typeface.DEFAULT
                valueView.layoutParams = GridLayout.LayoutParams().apply {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                    bottomMargin = rowBottomMargin
                    marginStart = valueView.context.resources.dpToPxInt(4)
                    height = cellHeight
                    width = cellWidth
                }
                binding.details.addView(valueView)
            }
            binding.hint.setTextOrHide(item.hint)
            // Because of ?., an item without addBankCard passes null text here.
            binding.addBankCardButton.setTextOrHide(item.addBankCard?.text)
            binding.addBankCardButton.setOnClickListener(addBankCardListener)
            // The button is shown only when helpUrl exists. The listener also checks helpUrl on
            // tap.
            binding.paymentOptionsButton.setVisible(item.helpUrl != null)
            binding.paymentOptionsButton.setOnClickListener(paymentOptionsListener)
        }
    }
