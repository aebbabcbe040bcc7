/*
 * EXPOSED_PARAMETER_TYPE and the visibility suppressions let this public class take a Measurer and
 * set designInfoProvider, which those checks would otherwise reject; each invocation overwrites
 * that semantics property with the stored measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Attaches the layout's measurer to the semantics of the ConstraintLayout.
 */
public class ConstraintLayoutSemanticsBlock(
    private val  measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
