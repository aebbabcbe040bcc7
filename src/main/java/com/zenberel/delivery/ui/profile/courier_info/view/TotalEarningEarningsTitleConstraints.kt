/*
 * Constraint block that places an element at the parent's start, directly under the earnings title
 * reference with no margin.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TotalEarningEarningsTitleConstraints(
    private val earningsTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            constrainScope.parent.start
        )
        // A zero gap keeps this element right under the reference; the main title block uses 10 dp
        // for the same kind of link.
        constrainScope.top.linkTo(
            earningsTitleRef.bottom
        )
    }

}
