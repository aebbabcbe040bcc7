/*
 * Semantics block that sets the designInfoProvider semantics property to the Measurer it was
 * given, which makes the layout's design information available through the semantics tree. The
 * file-level suppressions let this code use ConstraintLayout members that are not public.
 * EXPOSED_PARAMETER_TYPE is needed because this public class takes a Measurer in its constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SelfEmployedBannerSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }

}
