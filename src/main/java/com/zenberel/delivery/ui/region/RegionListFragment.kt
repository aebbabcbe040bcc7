/*
 * Screen that lists the regions of one country and passes clicks to its presenter. The presenter
 * drives the list, the highlight and the error dialogs back through the RegionListView methods.
 * The country comes from the fragment arguments, which newInstance writes. The adapter exists only
 * between onViewCreated and onDestroyView.
 */
package com.zenberel.delivery.ui.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.delivery.korea.R
import com.zenberel.delivery.ui.FragmentParams
import kotlinx.android.synthetic.main.region_list_fragment.regionList
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import app.ui.region.RegionViewItem

class RegionListFragment(private val coordinator: ProgressCoordinator) :
    BaseMvpScreenFragment<RegionListView, RegionListPresenter>(), RegionListView {

    /**
     * Lets the host show loading. The presenter asks for it only when the chosen country differs
     * from the current one.
     */
    interface ProgressCoordinator {
        fun setLoading(loading: Boolean)
    }

    /**
     * Read on first access, so the arguments must already hold ARG_COUNTRY from newInstance.
     * Otherwise requireArguments throws.
     */
    val selectedCountry: Country by lazy { requireArguments().getSerializable(ARG_COUNTRY) as Country }
    private var adapter: RegionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.region_list_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter along with the view. After this, the !! calls below throw until
        // onViewCreated builds a new one.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets a new adapter that starts with no items and no selection. The presenter
        // fills it through showRegions.
        adapter = RegionAdapter { position, item ->
            presenter.onRegionClicked(position, item)
        }
        regionList.layoutManager = LinearLayoutManager(requireContext())
        regionList.adapter = adapter
    }

    override fun getScreen(): Screen = AnalyticsScreens.Regions

    override fun showLoading(loading: Boolean) {
        coordinator.setLoading(loading)
    }

    /**
     * Like clearSelection and showRegions, this may only be called while the view exists, because
     * the adapter is dereferenced with !!.
     */
    override fun highlightRegion(position: Int) {
        adapter!!.setSelectedPosition(position)
    }

    override fun clearSelection() {
        adapter!!.clearSelection()
    }

    override fun showRegions(newRegionViewItems: List<RegionViewItem>) {
        adapter!!.setItems(newRegionViewItems)
    }

    override fun showChangeRegionError(position: Int, item: RegionViewItem, res: StringResources) {
        val message = AlertDialogBuilder(requireContext())
            .setTitle(res.getString(R.string.error))
            .setMessage(res.getString(R.string.region_change_failed))
            .setPrimaryButton(res.getString(R.string.retry)) { _, _ ->
                presenter.onRegionClicked(position, item)
            }
            .setFlatButton(res.getString(R.string.continue_)) { _, _ ->
                presenter.confirmCountryChange()
            }
            .build()
        DAlertDialog(requireActivity(), message).show()
    }

    override fun showAlert(title: CharSequence, message: CharSequence) {
        showFragmentAlertWithDefaults(title = title, message = message)
    }

    companion object {
        private const val ARG_COUNTRY = "args.country"

        /**
         * Packs the country as a Serializable. FragmentParams pairs it with the fragment class, so
         * the host creates the fragment later.
         */
        fun newInstance(country: Country): FragmentParams {
            val arg = Bundle().apply {
                putSerializable(ARG_COUNTRY, country)
            }
            return FragmentParams(RegionListFragment::class.java, arg)
        }
    }
}
