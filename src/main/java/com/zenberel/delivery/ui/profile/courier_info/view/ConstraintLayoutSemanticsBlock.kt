package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.q_2
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.v_2

/**
 * Attaches the layout's measurer to the semantics of the ConstraintLayout.
 */
public class ConstraintLayoutSemanticsBlock(
    private val  measurer: Measurer,
) : (q_2) -> Unit {
    /**
     * The measurer is fixed at construction. A different measurer needs a new block instance.
     */
    override fun invoke(semantics: q_2) {
        v_2.a(semantics, measurer)
    }
}
