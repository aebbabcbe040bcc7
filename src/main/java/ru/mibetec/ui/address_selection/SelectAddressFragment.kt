/*
 * Runs an address search screen for SelectAddressPresenter. Typing goes to onQueryChanged, and
 * taps on a suggestion or on the confirm or my-location buttons also go to the presenter. The
 * presenter answers through view methods that fill the field, the suggestions and the enabled
 * flags. Text the presenter writes passes through showText, so it does not come back as a new
 * query. Arguments arrive as Parcelable Parameters built by newInstance.
 */
package ru.mibetec.ui.address_selection

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.karumi.dexter.PermissionToken
import kotlinx.android.parcel.Parcelize
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.model.shared.AddressSelectionMode
import address.suggestion.AddressSuggestionItem
import address.suggestion.AddressSuggestionViewHolder

class SelectAddressFragment : BaseMoxyFragment<SelectAddressPresenter>(), SelectAddressView {

    /**
     * Parcelize generates the Parcelable code. A new field must also be passed in newInstance.
     */
    @Parcelize
    data class Parameters(
        val title: String,
        val emptyQueryHint: String,
        val selectionMode: AddressSelectionMode,
        val address: String
    ) : Parcelable

    /**
     * Read once, on first access; it throws when the fragment has no arguments or the PARAMETERS
     * entry is missing.
     */
    val parameters: Parameters by lazy { requireArguments().getParcelable<Parameters>(PARAMETERS)!! }

    /**
     * moxyPresenter calls presenterProvider only when Moxy needs to create the presenter.
     */
    override val presenter: SelectAddressPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Looked up on each access, so it is null before the view exists and after it is destroyed;
     * callers use safe calls.
     */
    private val searchInput: EditText? get() = view?.findViewById(R.id.input_address_search_input)

    /**
     * Created with the fragment, so it outlives a recreated view; each tap is passed straight to
     * the presenter.
     */
    private val suggestionsAdapter = SuggestionsAdapter { presenter.onSuggestionSelected(it) }

    /** Set while the presenter's text goes into the search field: only the courier's typing is a query. */
    private var showingText = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_address_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.address_search_suggestions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestionsAdapter
        }
        // Installed again on each new view, so a recreated view gets its own listener.
        searchInput?.doAfterTextChanged { if (!showingText) presenter.onQueryChanged(it.toString()) }
        // The clicks only notify the presenter; any result comes back through view methods such as
        // close or setSearchText.
        view.findViewById<View>(R.id.buttons_address_search_confirm).setOnClickListener { presenter.confirmAddress() }
        view.findViewById<View>(R.id.buttons_address_search_my_location).setOnClickListener { presenter.onLocationButtonClicked() }
    }

    // The layout holds no map, so the map and loading calls change nothing.
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun setMapCenter(latitude: Double, longitude: Double, zoom: Float, animated: Boolean) {}

    override fun setMapPinState(mapPinState: MapPinState) {}

    override fun setSearchText(query: String) {
        showText(query)
    }

    override fun setSearchQueryEnabled(isEnabled: Boolean) {
        searchInput?.isEnabled = isEnabled
    }

    override fun setMapCameraBearing(value: Float) {}

    override fun showSearchQuery(text: String) {
        showText(text)
    }

    override fun showAddressSuggestions(addressSuggestions: List<AddressSuggestionItem>) {
        // Each assignment redraws every row, and an empty list clears the suggestions.
        suggestionsAdapter.items = addressSuggestions
    }

    override fun hideKeyboard() {
        searchInput?.hideKeyboard()
    }

    override fun showKeyboard() {
        searchInput?.showKeyboard()
    }

    /**
     * No message is given, so nothing is shown; text errors arrive through showErrorMessage.
     */
    override fun showError() {}

    override fun showErrorMessage(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.ERROR)
    }

    override fun setMyLocationEnabled(isEnabled: Boolean) {
        view?.findViewById<View>(R.id.buttons_address_search_my_location)?.isEnabled = isEnabled
    }

    /**
     * Goes through showText, so the empty text is not sent as a query.
     */
    override fun clearSearch() {
        showText("")
    }

    override fun showTitle(title: String) {
        view?.findViewById<TextView>(R.id.containers_address_search_title)?.apply {
            text = title
            visibility = View.VISIBLE
        }
    }

    // The presenter shows map errors through showTitle, so hiding the error hides that title.
    override fun hideMapError() {
        view?.findViewById<View>(R.id.containers_address_search_title)?.visibility = View.GONE
    }

    override fun setToolbarTitle(title: String) {
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = title
    }

    override fun setSearchQueryHint(hint: String) {
        searchInput?.hint = hint
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        view?.findViewById<View>(R.id.buttons_address_search_confirm)?.isEnabled = isEnabled
    }

    override fun setMapLoadingVisible(isVisible: Boolean) {}

    override fun setMapCameraZoom(mapZoom: Float) {}

    override fun requestPermissions(
        rationaleTitle: String,
        rationaleMessage: String,
        positiveText: String,
        negativeText: String,
        token: PermissionToken
    ) {}

    override fun requestCurrentLocation() {}

    /**
     * Closes by running the activity's back handling, as the back key would.
     */
    override fun close() {
        requireActivity().onBackPressed()
    }

    /**
     * A null address leaves the field empty.
     */
    override fun showAddressInput(address: String?) {
        showText(address)
    }

    /**
     * setText fires the text watcher at once, inside this call. The flag is raised first, or every
     * presenter-written text would come back as a query.
     */
    private fun showText(text: String?) {
        showingText = true
        searchInput?.setText(text)
        showingText = false
    }

    /** The suggestions of the latest search, a tap on one handed to [onClick]. */
    private class SuggestionsAdapter(
        private val onClick: (AddressSuggestionItem) -> Unit
    ) : RecyclerView.Adapter<AddressSuggestionViewHolder>() {

        /**
         * The setter refreshes the whole list on every assignment, even when the items are
         * unchanged.
         */
        var items: List<AddressSuggestionItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressSuggestionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.address_suggestion_view_holder, parent, false),
            onClick
        )

        override fun onBindViewHolder(holder: AddressSuggestionViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    companion object {
        private const val PARAMETERS = "parameters"

        /**
         * Puts Parameters into the arguments Bundle, which the lazy parameters property needs; a
         * bare constructor call would make it throw.
         */
        fun newInstance(
            title: String,
            emptyQueryHint: String,
            selectionMode: AddressSelectionMode,
            address: String
        ) = SelectAddressFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAMETERS, Parameters(title, emptyQueryHint, selectionMode, address))
            }
        }
    }
}
