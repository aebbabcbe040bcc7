/*
 * Links a vertical chain's top and bottom to the parent's edges; applied to the packed name and
 * rating chain, it centers that pair vertically.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.VerticalChainScope

internal object ConstrainTopAndBottomBlock : (VerticalChainScope) -> Unit {
    override fun invoke(constrainScope: VerticalChainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
