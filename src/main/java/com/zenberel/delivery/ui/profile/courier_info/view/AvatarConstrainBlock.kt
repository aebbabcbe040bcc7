package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.w_2
import q0.h_2

internal object AvatarConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        w_2.a_2.a(constrainAs.g(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
        p_2.a_2.a(constrainAs.h(), constrainAs.f().f(), 0.0f, 0.0f, 6, null)
        p_2.a_2.a(constrainAs.c(), constrainAs.f().b(), 0.0f, 0.0f, 6, null)
        // Both size calls use the same value of 72, so the avatar is always laid out square,
        // whatever size the image itself has.
        constrainAs.k(Dimension.a.c(h_2.m(72f)))
        constrainAs.j(Dimension.a.c(h_2.m(72f)))
    }
}
