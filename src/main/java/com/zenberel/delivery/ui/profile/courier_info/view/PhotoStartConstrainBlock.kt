package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.w_2
import q0.h_2

/**
 * Uses the same photo anchor and margin of 16 as PhotoConstrainBlock, but without its second
 * constraint or size setting.
 */
internal class PhotoStartConstrainBlock(
    private val photo: d_2,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        w_2.a_2.a(constrainAs.g(), photo.c(), h_2.m(16f), 0.0f, 4, null)
    }
}
