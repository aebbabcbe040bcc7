package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import app.orderdetails.items.OrderPriceItem
import app.ui.binding.PriceHeaderBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.detail.PaymentSectionLineView
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class OrderPriceContentBinder(
    private val scope: AdapterDelegateViewBindingViewHolder<OrderPriceItem, PriceHeaderBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        scope.b().titleView.text = scope.d().title()
        scope.b().subtitleView.text = scope.d().subtitle()

        if (scope.d().hasDetails()) {
            scope.b().detailsLabel.visibility = View.VISIBLE
            scope.b().detailsContainer.visibility = View.VISIBLE
            scope.b().detailsPrimary.text = scope.d().detailsFirst()
            scope.b().detailsSecondary.text = scope.d().detailsSecond()
        } else {
            scope.b().detailsLabel.visibility = View.GONE
            scope.b().detailsContainer.visibility = View.GONE
        }

        // Old lines are cleared first so a reused view never keeps lines from an earlier item. An
        // empty amounts list leaves the container empty.
        scope.b().linesContainer.removeAllViews()
        // This check is required because maxOf throws on an empty list.
        if (scope.d().amounts().isNotEmpty()) {
            val lines: List<PaymentSectionLineView> =
                scope.d()
                    .amounts()
                    .map { line ->
                        PaymentSectionLineView(scope.c()).apply {
                            amount = line.amount()
                            title = line.title()
                        }
                    }
            // All lines share the width of the widest amount so the columns line up.
            val maxAmountWidth: Int = lines.maxOf { it.measureAmountWidth() }
            lines.forEach { line ->
                line.setAmountWidth(maxAmountWidth)
                scope.b().linesContainer.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }

        if (scope.d().isExpandable()) {
            scope.b().expandToggleView.visibility = View.VISIBLE
            if (scope.d().isExpanded()) {
                scope.b().expandableContainer.expand()
            } else {
                scope.b().expandableContainer.collapse()
            }
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space, so the header does not shift.
            scope.b().expandToggleView.visibility = View.INVISIBLE
            // A non-expandable item is always shown collapsed, whatever isExpanded() returns.
            scope.b().expandableContainer.collapse()
        }

        if (scope.d().isHighlighted()) {
            scope.b().root.background = ColorDrawable(scope.c().getColorCompat(R.color.warning_20))
        } else {
            // Clearing the background matters on a reused view, or an earlier item's highlight
            // would remain.
            scope.b().root.background = null
        }
    }
}
