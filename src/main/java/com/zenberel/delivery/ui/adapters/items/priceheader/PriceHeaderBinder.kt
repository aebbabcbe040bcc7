/*
 * Copies a PriceHeaderViewItem onto its bound views each time the holder is bound. It fills the
 * summary and bonus rows and rebuilds the full payment lines with one shared amount width. It then
 * sets the expandable section's state from the item and picks the root background.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.detail.PaymentSectionLineView
import app.ui.binding.PriceHeaderBinding
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisible

class PriceHeaderBinder(
    private val scope: AdapterDelegateViewBindingViewHolder<PriceHeaderViewItem, PriceHeaderBinding>,
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) = with(scope) {
        with(binding) {
            with(item) {
                paymentTitleView.setTextOrGone(summary.title)
                paymentValueView.text = summary.value

                bonusTitleView.setTextOrGone(bonus?.title)
                bonusValueView.text = bonus?.value

                // hasBonus drives both the plus sign and the bonus container, so the two show or
                // hide together.
                plusSignView.setVisible(hasBonus)
                bonusContainer.setVisible(hasBonus)
                fullDetailsButton.setVisible(hasFullTariffDetails)

                secondaryDescriptionView.setTextOrGone(secondaryDescriptionText)

                // Cleared on every bind so a recycled holder does not keep lines left from a
                // previous item.
                fullPaymentLinesContainer.removeAllViews()
                // maxOf below throws on an empty list, hence this guard.
                if (fullPaymentSectionLines.isNotEmpty()) {
                    val paymentSectionViews = fullPaymentSectionLines.map { line ->
                        PaymentSectionLineView(context).apply {
                            amount = line.amount
                            title = line.title
                        }
                    }
                    // Align all amount columns to the widest one
                    val width = paymentSectionViews.maxOf { it.measureAmountWidth() }
                    // For example, amounts measuring 40, 64 and 52 px all get width 64, so the
                    // titles start in the same column.
                    paymentSectionViews.forEach { view ->
                        view.setAmountWidth(width)
                        fullPaymentLinesContainer.addView(
                            view,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }
                }

                // With no lines the section is INVISIBLE, so it keeps its layout space, and the
                // container is collapsed whatever isFullPaymentSectionExpanded says.
                if (item.hasFullPaymentLines) {
                    fullPaymentSectionView.visibility = View.VISIBLE
                    if (item.isFullPaymentSectionExpanded) {
                        expandableContainer.expand()
                    } else {
                        expandableContainer.collapse()
                    }
                } else {
                    fullPaymentSectionView.visibility = View.INVISIBLE
                    expandableContainer.collapse()
                }

                // background is passed straight to ColorDrawable as a color int, not as a resource
                // id. The changed state overrides it with the warning color.
                root.background = if (isSomethingChanged) {
                    ColorDrawable(scope.context.getColorCompat(R.color.warning_20))
                } else {
                    ColorDrawable(background)
                }
            }
        }
    }

}
