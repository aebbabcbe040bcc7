/*
 * Lists the selectable countries and hands the chosen one back through a callback. create stores
 * the initial country as a Serializable argument and the callback as retained data. The presenter
 * factory reads both to build the presenter. The presenter sends items through showCountries into
 * the adapter, and a tap on a row goes back to the presenter through onCountryClicked.
 * InitialCountryDelegate reads and writes the initial country in the arguments bundle.
 */
package com.zenberel.delivery.ui.country.list

import adapters.CountryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.Retainable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SelectCountryListFragment : BaseMoxyFragment<SelectCountryListPresenter>(),
    Retainable<(Country) -> Unit>, SelectCountryListView {

    /**
     * Keyed by the presenter class name. The cast throws if presenterProvider returns another
     * type.
     */
    override val presenter: SelectCountryListPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SelectCountryListPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get() as SelectCountryListPresenter
    }

    /**
     * Read through the delegate on each access, so it always reflects the current arguments.
     */
    val initialCountry: Country by InitialCountryDelegate("initialCountry")

    /**
     * The lambda looks up presenter only when a row is tapped, not when the adapter is built.
     */
    private val adapter = CountryListAdapter { countryItem ->
        presenter.onCountryClicked(countryItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_country_list_fragment, container, false)
    }

    /**
     * The layout must contain an ActivityBar with id activityBar and a RecyclerView with id
     * recyclerView. A missing view or a view of another type makes the casts throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.activityBar) as ActivityBar)
            .setTitle(R.string.select_country_title)

        (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView)
            .layoutManager = LinearLayoutManager(requireContext())

        (this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
    }

    override fun showCountries(countries: List<CountryItem>) {
        // Passes the presenter's full item list to the adapter in one call.
        adapter.submitItems(countries)
    }

    companion object {
        fun create(
            initialCountry: Country,
            onCountrySelected: (Country) -> Unit
        ): SelectCountryListFragment =
            SelectCountryListFragment().apply {
                arguments = Bundle().apply {
                    // Country is put in as a Serializable and cast back to Country by
                    // InitialCountryDelegate.
                    putSerializable("initialCountry", initialCountry)
                }
                // The callback is a lambda and does not go into the Bundle. It is handed over as
                // retainedData, which SelectCountryListPresenterFactory reads back.
                retainedData = onCountrySelected
            }
    }
}

/**
 * Keeps a Country in the fragment's arguments under the given key, instead of in a field.
 */
class InitialCountryDelegate(private val key: String) : ReadWriteProperty<Fragment, Country> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Country {
        // If the key is absent, getSerializable returns null and the cast to the non-null Country
        // throws.
        return thisRef.requireArguments().getSerializable(key) as Country
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Country) {
        // Writes into the existing arguments; requireArguments throws if none were set.
        thisRef.requireArguments().putSerializable(key, value)
    }
}
