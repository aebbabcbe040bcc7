/*
 * Checks in Robolectric that a steps group view, once given an active step, marks each child step
 * view as past, active or future by its position relative to that step.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.app.Application
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepView.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SelfEmployedRegistrationStepsGroupViewTest {

    @Test
    fun stepsBeforeTheActiveOneArePastAndAfterItFuture() {
        val group = SelfEmployedRegistrationStepsGroupView(RuntimeEnvironment.getApplication())
        group.activeStep = SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES

        // Reads the children in order and casts each one, so any child that is not a
        // SelfEmployedRegistrationStepView fails the test with a ClassCastException.
        val states = (0 until group.childCount).map { (group.getChildAt(it) as SelfEmployedRegistrationStepView).state }
        // GOVERNMENT_SUBSIDIES sits third of four children here, so the two before it are past and
        // the one after it is future.
        assertEquals(listOf(State.PAST_STEP, State.PAST_STEP, State.ACTIVE_STEP, State.FUTURE_STEP), states)
    }
}
