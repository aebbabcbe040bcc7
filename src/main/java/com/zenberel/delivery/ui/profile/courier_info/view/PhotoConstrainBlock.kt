package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.w_2
import q0.h_2

/**
 * This block captures the photo reference. A new instance is needed whenever that reference
 * changes, and the caller rebuilds it when that happens.
 */
internal class PhotoConstrainBlock(
    private val photo: d_2,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        w_2.a_2.a(constrainAs.g(), photo.c(), h_2.m(16f), 0.0f, 4, null)
        w_2.a_2.a(constrainAs.d(), constrainAs.f().c(), 0.0f, 0.0f, 6, null)
        constrainAs.k(Dimension.a.a())
    }
}
