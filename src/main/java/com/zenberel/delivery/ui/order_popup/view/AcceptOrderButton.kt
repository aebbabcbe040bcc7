/*
 * A compound button that inflates its own layout and exposes the inner ClippedView's clip fraction
 * and the title text as properties, each looked up in the inflated views on every access.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.delivery.korea.R

class AcceptOrderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var clipPercent: Float
        get() = findViewById<ClippedView>(R.id.clippedView).clipPercent
        set(value) {
            findViewById<ClippedView>(R.id.clippedView).clipPercent = value
        }

    var title: CharSequence
        get() = findViewById<TextView>(R.id.titleView).text ?: ""
        set(value) {
            findViewById<TextView>(R.id.titleView).text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.accept_order_button, this, true)

        // Taps on the title are relayed to callOnClick, so a click listener set on the button
        // itself still fires.
        findViewById<TextView>(R.id.titleView).setOnClickListener {
            callOnClick()
        }
    }
}
