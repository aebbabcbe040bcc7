package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.y_2

/**
 * This is an object because it holds no state, so one shared instance serves every caller.
 */
internal object ConstrainTopAndBottomBlock : (y_2) -> Unit {
    override fun invoke(constrainScope: y_2) {
        p_2.a_2.a(constrainScope.d(), constrainScope.b().f(), 0.0f, 0.0f, 6, null)
        p_2.a_2.a(constrainScope.a(), constrainScope.b().b(), 0.0f, 0.0f, 6, null)
    }
}
