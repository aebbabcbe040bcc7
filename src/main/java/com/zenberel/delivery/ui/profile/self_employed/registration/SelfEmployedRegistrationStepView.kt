/*
 * Shows one registration step as a numbered badge and a title; assigning state rewrites the badge
 * image, the number colour and the title's colour, font and text for a past, active or future
 * step. Inflation in init attaches the child views to this layout, and the state setter then finds
 * them by id.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep

class SelfEmployedRegistrationStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set before state, since the setter reads it; changing it later does not redraw until
     * state is assigned again.
     */
    var step: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION

    /**
     * The initial value bypasses the setter, so the layout's own defaults show until state is
     * first assigned.
     */
    var state = State.PAST_STEP
        set(value) {
            field = value

            // The number is one-based: ordinal 0 shows "1" and ordinal 3 shows "4".
            findViewById<TextView>(R.id.step_num_text_view).text = (step.ordinal + 1).toString()

            when (field) {
                // Past steps alone use titleWhenComplete, with a secondary title colour and the
                // regular font.
                State.PAST_STEP -> {
                    findViewById<ImageView>(R.id.step_background_image_view).setImageResource(R.drawable.bg_self_employed_registration_step_past)
                    findViewById<TextView>(R.id.step_num_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_inverse))

                    findViewById<TextView>(R.id.step_title_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                    findViewById<TextView>(R.id.step_title_text_view).typeface = ResourcesCompat.getFont(context, R.font.ping_regular)
                    findViewById<TextView>(R.id.step_title_text_view).setText(step.titleWhenComplete)
                }

                // Active keeps the inverse number colour used by past steps but gives the title
                // the primary colour and the medium font.
                State.ACTIVE_STEP -> {
                    findViewById<ImageView>(R.id.step_background_image_view).setImageResource(R.drawable.bg_self_employed_registration_step_active)
                    findViewById<TextView>(R.id.step_num_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_inverse))

                    findViewById<TextView>(R.id.step_title_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    findViewById<TextView>(R.id.step_title_text_view).typeface = ResourcesCompat.getFont(context, R.font.ping_medium)
                    findViewById<TextView>(R.id.step_title_text_view).setText(step.titleWhenIncomplete)
                }

                // Future differs from past in its background, its secondary number colour and its
                // incomplete title.
                State.FUTURE_STEP -> {
                    findViewById<ImageView>(R.id.step_background_image_view).setImageResource(R.drawable.bg_self_employed_registration_step_future)
                    findViewById<TextView>(R.id.step_num_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_secondary))

                    findViewById<TextView>(R.id.step_title_text_view).setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                    findViewById<TextView>(R.id.step_title_text_view).typeface = ResourcesCompat.getFont(context, R.font.ping_regular)
                    findViewById<TextView>(R.id.step_title_text_view).setText(step.titleWhenIncomplete)
                }
            }
        }

    enum class State {
        PAST_STEP,
        ACTIVE_STEP,
        FUTURE_STEP
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.self_employed_registration_step_view, this, true)
    }
}
