/*
 * Lets a tester type an amount for one country and log what the amount watcher reports, plus tap
 * preset amounts. The country travels in the argument bundle written by newInstance and is read
 * lazily on first use. Each preset button shows its amount formatted for that country, and a tap
 * writes that same text into the input field. The field's AmountTextWatcher then treats it like
 * typed input.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.log.Logger
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import java.math.BigDecimal
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.views.TextField
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.base.utils.AmountTextWatcher
import ru.mibetec.base.formatter.currency.local.CurrencyFormatter

class TestCurrencyInputFragment : BaseScreenFragment() {

    companion object Factory {
        fun newInstance(country: Country): TestCurrencyInputFragment {
            val fragment = TestCurrencyInputFragment()
            val bundle = Bundle()
            // The "country" key must match the one read by the lazy country property.
            bundle.putSerializable("country", country)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is resolved on first access, which happens in onViewCreated. A fragment made without
     * newInstance has no arguments, so requireArguments throws at that point.
     */
    val country by lazy { requireArguments().getSerializable("country") as Country }

    override fun getScreen(): Screen =
        AnalyticsScreens.TEST_UTILS

    /**
     * The button label and the text written into the input share one formatted string, so a tap
     * puts exactly what the button shows into the field.
     */
    private fun bindPredefinedAmount(button: Button, amount: BigDecimal) {
        val formattedAmount = CurrencyFormatter(country).utils.format(amount)
        button.text = formattedAmount
        button.setOnClickListener {
            requireView().findViewById<TextField>(R.id.amountInput).text = formattedAmount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.test_currency_input_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle("Test currency input")

        // The three presets differ in size and scale (two decimals, seven integer digits, one
        // decimal) to exercise different formatting cases.
        bindPredefinedAmount(requireView().findViewById(R.id.predefinedAmount), BigDecimal("1234.56"))
        bindPredefinedAmount(requireView().findViewById(R.id.predefinedAmount2), BigDecimal("1000000.00"))
        bindPredefinedAmount(requireView().findViewById(R.id.predefinedAmount3), BigDecimal("100.1"))

        // This is a separate formatter from those built in bindPredefinedAmount, and it is built
        // from the same country.
        val formatterUtils = CurrencyFormatter(country).utils

        // The watcher is added once per view creation, and its callback only writes each reported
        // amount to the debug log under the "Currency" tag.
        requireView().findViewById<TextField>(R.id.amountInput).addTextWatcher(
            AmountTextWatcher(formatterUtils) {
                Logger.debugTagged("Currency", "On amount entered: $it")
            }
        )
    }
}
