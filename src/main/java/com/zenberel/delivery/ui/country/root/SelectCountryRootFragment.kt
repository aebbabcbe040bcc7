/*
 * Shows the current country choice and forwards clicks to the presenter. When the presenter calls
 * showCountry, it loads resources for the country's system locale and formats the button text
 * around a flag placeholder. It then covers that placeholder with the flag image and fills the
 * title, country button and yes button in that language. onViewCreated wires the country button to
 * opening the picker and the yes button to confirming.
 */
package com.zenberel.delivery.ui.country.root

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.getLocalizedResources

class SelectCountryRootFragment : BaseMoxyFragment<SelectCountryRootPresenter>(), SelectCountryRootView {
    companion object {
        fun create() = SelectCountryRootFragment()

        /**
         * Passed into the button string as a format argument, then located with indexOf so the
         * flag image can cover it.
         */
        private const val FLAG_PLACEHOLDER = "{flag}"
    }

    override val presenter by moxyPresenter { presenterProvider.get() }

    override fun showCountry(country: Country) {
        // Text comes from resources for the country's own locale rather than the device locale, so
        // the screen's language follows the selection.
        val localizedResources = requireActivity().getLocalizedResources(country.systemLocale)

        val countryNameText = localizedResources.getString(
            R.string.select_country_root_country_btn_text,
            FLAG_PLACEHOLDER,
            country.countryNameLocal,
        )

        val textWithIcon = SpannableStringBuilder(countryNameText)

        // The bounds scale the flag to three quarters of its size. Integer division runs first, so
        // a drawable 42 px wide gets 42 / 4 * 3 = 30 px.
        val icon = requireContext().getDrawableCompat(country.flagResId())!!.apply {
            setBounds(
                0,
                0,
                intrinsicWidth / 4 * 3,
                intrinsicHeight / 4 * 3,
            )
        }
        val textPlaceholderStartIdx = countryNameText.indexOf(FLAG_PLACEHOLDER)
        // If the localized string lacks the placeholder, indexOf returns -1 and the text is shown
        // without a flag.
        if (textPlaceholderStartIdx != -1) {
            textWithIcon.setSpan(
                ImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                textPlaceholderStartIdx,
                textPlaceholderStartIdx + FLAG_PLACEHOLDER.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // view!! throws if showCountry runs before the view exists or after it is destroyed.
        view!!
            .findViewById<TextView>(R.id.titleView)
            .text = localizedResources.getString(R.string.select_country_root_title)

        view!!
            .findViewById<TextView>(R.id.countryButtonText)
            .text = textWithIcon

        view!!
            .findViewById<LinearLayout>(R.id.countryButton)
            .visibility = View.VISIBLE

        view!!
            .findViewById<Button>(R.id.yesButton)
            .text = localizedResources.getString(R.string.select_country_root_yes_btn_text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.select_country_root_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view
            .findViewById<LinearLayout>(R.id.countryButton)
            .setOnClickListener {
                presenter.onSelectCountryPressed()
            }

        view
            .findViewById<Button>(R.id.yesButton)
            .setOnClickListener {
                presenter.confirmCountry()
            }
    }
}
