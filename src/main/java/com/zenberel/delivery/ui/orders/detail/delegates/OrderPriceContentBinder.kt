/*
 * Fills a price header row from its item: the summary texts, an optional bonus block, a list of
 * payment lines with aligned amount columns, the expand state and a warning background. Each bind
 * rebuilds the lines and resets every visibility and background, so nothing carries over from the
 * item that a recycled view showed before.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem as OrderPriceItem
import app.ui.binding.PriceHeaderBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.detail.PaymentSectionLineView
import ru.mibetec.base.utils.getColorCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class OrderPriceContentBinder(
    private val scope: AdapterDelegateViewBindingViewHolder<OrderPriceItem, PriceHeaderBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        scope.binding.titleView.text = scope.item.summary.title
        scope.binding.subtitleView.text = scope.item.summary.value

        // If hasBonus is true but bonus is null, both detail texts are set to null.
        if (scope.item.hasBonus) {
            scope.binding.detailsLabel.visibility = View.VISIBLE
            scope.binding.detailsContainer.visibility = View.VISIBLE
            scope.binding.detailsPrimary.text = scope.item.bonus?.title
            scope.binding.detailsSecondary.text = scope.item.bonus?.value
        } else {
            scope.binding.detailsLabel.visibility = View.GONE
            scope.binding.detailsContainer.visibility = View.GONE
        }

        // The container is cleared first because the view may be recycled; without this, lines
        // from the previously bound item would stay and the new ones would be appended after them.
        scope.binding.linesContainer.removeAllViews()
        // This guard protects maxOf, which throws NoSuchElementException on an empty list.
        if (scope.item.fullPaymentSectionLines.isNotEmpty()) {
            val lines: List<PaymentSectionLineView> =
                scope.item
                    .fullPaymentSectionLines
                    .map { line ->
                        PaymentSectionLineView(scope.context).apply {
                            amount = line.amount
                            title = line.title
                        }
                    }
            // All lines share the width of the widest amount so the columns line up.
            val maxAmountWidth: Int = lines.maxOf { it.measureAmountWidth() }
            lines.forEach { line ->
                line.setAmountWidth(maxAmountWidth)
                scope.binding.linesContainer.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }

        if (scope.item.hasFullPaymentLines) {
            scope.binding.expandToggleView.visibility = View.VISIBLE
            if (scope.item.isFullPaymentSectionExpanded) {
                scope.binding.expandableContainer.expand()
            } else {
                scope.binding.expandableContainer.collapse()
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the toggle's space in the layout, and the container is
            // collapsed whatever isFullPaymentSectionExpanded says.
            scope.binding.expandToggleView.visibility = View.INVISIBLE
            scope.binding.expandableContainer.collapse()
        }

        // The background is set to null explicitly so that a recycled view does not keep the
        // warning color from an earlier item.
        if (scope.item.isSomethingChanged) {
            scope.binding.root.background = ColorDrawable(scope.context.getColorCompat(R.color.warning_20))
        } else {
            scope.binding.root.background = null
        }
    }
}
