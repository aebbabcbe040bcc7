/*
 * Base for registration step screens: on every resume it reports each step ordered before its own
 * with true, then its own step with false.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class SelfEmployedRegistrationBaseFragment<P : BaseMoxyPresenter<*>> : BaseMoxyFragment<P>() {

    override fun onResume() {
        super.onResume()

        // All steps before the current one are tracked as already passed
        step.ordinal.let { verticalPosition ->
            (0 until verticalPosition).forEach { position ->
                SelfEmployedRegistrationStep.values()[position].trackStepOpened(true)
            }
        }

        // For a step of ordinal 2, steps 0 and 1 are reported before this call.
        step.trackStepOpened(false)
    }

    abstract val step: SelfEmployedRegistrationStep
}
