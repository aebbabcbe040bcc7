/*
 * Shows or hides the surge-pricing indicator view on the presenter's command.
 */
package com.zenberel.delivery.ui.surge_pricing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseMvpScreenFragment

class SurgePricingIndicatorFragment : BaseMvpScreenFragment<SurgePricingIndicatorView, SurgePricingIndicatorPresenter>(), SurgePricingIndicatorView {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.surge_pricing_indicator_fragment, container, false)
    }

    /**
     * Makes the root visible before setting the text, so calling showText after hide shows the
     * indicator again.
     */
    override fun showText(text: CharSequence) {
        requireView().visibility = View.VISIBLE
        (view?.findViewById<View>(R.id.surgePricingText) as TextView).text = text
    }

    /**
     * Uses GONE, so the indicator takes no layout space while hidden.
     */
    override fun hide() {
        requireView().visibility = View.GONE
    }

    companion object
}
