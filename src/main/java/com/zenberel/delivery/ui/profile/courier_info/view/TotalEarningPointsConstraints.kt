/*
 * Constraint block that lines an element up with two references at once: its start edge matches
 * the points amount, and its baseline matches the earnings title, which puts it in the points
 * column and on the earnings row.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TotalEarningPointsConstraints(
    private val pointsAmountRef: ConstrainedLayoutReference,
    private val earningsTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            pointsAmountRef.start
        )
        constrainScope.baseline.linkTo(
            earningsTitleRef.baseline
        )
    }

}
