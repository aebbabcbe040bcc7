/*
 * Lists every Country value as a tappable row and opens the currency input test screen for the
 * country the user taps. The adapter is created with the fragment and outlives each view:
 * onViewCreated fills it with rows sorted by English country name and attaches it to the list.
 * onDestroyView detaches it again. A tap goes from the adapter's callback through
 * openCurrencyInput to the router.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import adapters.CountryListAdapter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class TestCountrySelectionFragment : BaseScreenFragment() {

    companion object Factory {
        fun create() = TestCountrySelectionFragment()
    }

    /**
     * The adapter is a fragment field rather than a view-scoped value, so it survives view
     * recreation and must be detached in onDestroyView.
     */
    private val adapter = CountryListAdapter { openCurrencyInput(it.country) }

    override fun getScreen(): Screen =
        AnalyticsScreens.TEST_UTILS

    private fun openCurrencyInput(country: Country) {
        router.navigateTo(TestCurrencyInputFragment.newInstance(country))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.test_country_selection_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle("Test currency input")

        // Sorting is by the English name while each row shows countryNameLocal, so the visible
        // labels may not appear in alphabetical order.
        val countries = Country.values().sortedWith(CountryNameComparator())
        adapter.items = countries.map { CountryItem(0, it.countryNameLocal, false, it) }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        // RecyclerView registers itself as an observer on its adapter, so clearing it here stops
        // the longer-lived adapter from keeping the destroyed view hierarchy reachable.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    class CountryNameComparator : Comparator<Country> {
        override fun compare(o1: Country, o2: Country): Int {
            // Orders countries by the natural String order of their English names.
            return compareValues(o1.countryNameEnglish, o2.countryNameEnglish)
        }
    }
}
