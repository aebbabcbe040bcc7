package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block that pins an element to the parent's top-end corner with no margins. It has no
 * inputs, so one shared object works for every call and needs no remember.
 */
internal object TotalEarningValueConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            constrainScope.parent.top
        )
        constrainScope.end.linkTo(
            constrainScope.parent.end
        )
    }

}
