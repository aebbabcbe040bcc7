/*
 * Stacks one step view per registration step, in enum order, inside a padded rounded vertical
 * layout, and restyles them all whenever activeStep is assigned.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import ru.mibetec.base.utils.viewDpToPxInt

class SelfEmployedRegistrationStepsGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stepViews: List<SelfEmployedRegistrationStepView>

    /**
     * Renames the property setter on the JVM so it does not clash with setActiveStep below, which
     * has the same signature.
     */
    @set:JvmName("applyActiveStep")
    var activeStep: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
        set(value) {
            field = value

            // Steps compare by ordinal: with an active ordinal of 2, ordinals 0 and 1 are past, 2
            // is active and 3 is future.
            stepViews.forEach { stepView ->
                stepView.state = when {
                    stepView.step.ordinal < value.ordinal -> SelfEmployedRegistrationStepView.State.PAST_STEP
                    stepView.step.ordinal > value.ordinal -> SelfEmployedRegistrationStepView.State.FUTURE_STEP
                    else -> SelfEmployedRegistrationStepView.State.ACTIVE_STEP
                }
            }
        }

    fun setActiveStep(step: SelfEmployedRegistrationStep) { activeStep = step }

    init {
        orientation = VERTICAL

        setBackgroundResource(R.drawable.bg_rounded_rectangle)
        with(resources.getDimensionPixelSize(R.dimen.screen_margin)) {
            setPadding(this, this, this, this)
        }

        stepViews = SelfEmployedRegistrationStep.values().mapIndexed { index, step ->
            SelfEmployedRegistrationStepView(context).also { stepView ->
                stepView.step = step

                addView(
                    stepView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                        // The 12 dp gap goes between views only, not above the first.
                        if (index != 0) {
                            it.topMargin = this.viewDpToPxInt(12)
                        }
                    }
                )
            }
        }
    }
}
