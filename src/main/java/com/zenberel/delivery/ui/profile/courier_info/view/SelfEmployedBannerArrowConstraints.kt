/*
 * Constraint block that pins an element to the parent's top edge and 8 dp inside its end edge. No
 * start link or width is set, so the element sits against the end at its own size.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SelfEmployedBannerArrowConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            constrainScope.parent.top
        )
        constrainScope.end.linkTo(
            constrainScope.parent.end,
            margin = 8.dp
        )
    }

}
