/*
 * Shows a one-line tooltip anchored to a view: a TextView with tooltip colours and 8 dp by 6 dp
 * padding goes into a ViewTooltip with 6 dp corner and arrow. The tooltip is shown at once and is
 * also hidden by a tap.
 */
package ru.mibetec.base.utils

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.florent37.viewtooltip.ViewTooltip as PopUpViewTooltip
import org.joda.time.Duration
import ui.Colors

/**
 * Создаёт простой тултип с одной строчкой, привязанный к вью [target]
 */
fun Fragment.showTooltip(
    message: String,
    target: View,
    duration: Duration = Duration.standardSeconds(45),
    position: PopUpViewTooltip.Position = PopUpViewTooltip.Position.BOTTOM
): PopUpViewTooltip.TooltipView {
    // requireContext throws IllegalStateException if the fragment is not attached.
    val tooltipView = TextView(requireContext()).also {
        it.text = message
        it.setTextColor(getColor(Colors.tooltipText))
        it.setPaddingHorizontal(
            it.viewDpToPxInt(8)
        )
        it.setPaddingVertical(
            it.viewDpToPxInt(6)
        )
    }

    // Auto-hide is on only for a duration above zero, e.g. the default 45 seconds gives 45000 ms;
    // zero or less leaves it until tapped.
    return PopUpViewTooltip.on(target)
        .color(getColor(Colors.tooltipBackground))
        .customView(tooltipView)
        .corner(fragmentDpToPxInt(6))
        .position(position)
        .arrowWidth(
            fragmentDpToPxInt(6)
        )
        .arrowHeight(
            fragmentDpToPxInt(6)
        )
        .autoHide(
            duration.isLongerThan(Duration.ZERO),
            duration.millis
        )
        .clickToHide(true)
        .show()
}
