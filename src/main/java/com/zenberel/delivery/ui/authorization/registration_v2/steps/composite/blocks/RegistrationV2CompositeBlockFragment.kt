/*
 * Base fragment for one block of a registration step. createArgs packs the step and block indices
 * into a Bundle, and the lazy properties read them back from the fragment's arguments.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks

import android.os.Bundle
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class RegistrationV2CompositeBlockFragment<P : BaseMoxyPresenter<*>> : BaseMoxyFragment<P>() {
    companion object {
        fun createArgs(stepIndex: Int, blockIndex: Int) = Bundle().apply {
            putInt("stepIndex", stepIndex)
            putInt("blockIndex", blockIndex)
        }
    }

    /**
     * The value is read once, on first access. requireArguments throws if no arguments were set,
     * and a missing key reads as 0.
     */
    val stepIndex: Int by lazy { requireArguments().getInt("stepIndex") }
    val blockIndex: Int by lazy { requireArguments().getInt("blockIndex") }
}
