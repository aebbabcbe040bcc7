/*
 * Constraint block that places an element 12 dp after a vertical barrier and puts its baseline on
 * the baseline of the earnings amount reference. It has no top or bottom link, so the baseline
 * alone sets its vertical position.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TotalEarningAmountConstraints(
    private val earningsBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val earningsAmountRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            earningsBarrier,
            margin = 12.dp
        )
        // A baseline link lines up the text of elements whose font sizes differ, which aligning
        // their top edges would not do.
        constrainScope.baseline.linkTo(
            earningsAmountRef.baseline
        )
    }

}
