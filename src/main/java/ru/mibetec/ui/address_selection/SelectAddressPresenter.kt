/*
 * Drives an address-picking screen that pairs a text search with suggestions and a map with a
 * center pin, pushing its changes to the view through viewState. Typed text flows through
 * onQueryChanged, a 300 ms debounce and the suggestions source, while map gestures flow through
 * onMapMoveStarted and onMapIdle into the geocoder. The geocoder either turns text into a map
 * point or turns the map center into an address. Both paths write the shared address and
 * selectedCoordinates, which confirmAddress hands to the coordinator. A pending-request counter,
 * the pin state and the selection mode together decide which controls are enabled.
 */
package ru.mibetec.ui.address_selection

import com.karumi.dexter.PermissionToken
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import location.LocationProvider as CourierStatisticsContract
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.model.suggestions.AddressSuggestionsSource
import app.base.Schedulers
import address.suggestion.AddressSuggestionItem
import suggestions.AddressSuggestion

class SelectAddressPresenter(
    private val strings: StringResources,
    private val suggestionsProvider: AddressSuggestionsSource,
    private val geocoderProvider: GeocoderContract,
    private val regionProvider: RegionProviderContract,
    private val locator: CourierStatisticsContract,
    /** Заголовок экрана. */
    private val title: String,
    /** Подсказка при пустом запросе. */
    private val emptyQueryHint: String,
    private var selectionMode: AddressSelectionMode,
    /** Начальное состояние адреса. */
    initialAddress: String,
    private val coordinator: AddressSelectionFlowContract
) : BaseMoxyPresenter<SelectAddressView>() {


    /**
     * Holds either the typed query, a picked suggestion's full address or a reverse-geocoded
     * address; confirmAddress reports whichever was written last.
     */
    private var address: String = initialAddress

    // region Состояние сервиса
    private var suggestions: List<AddressSuggestion> = emptyList()

    /**
     * Holds the geocoder requests started by setMapToAddress and setAddressForCoordinates, kept
     * apart from the suggestion search in searchDisposable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Incremented when a geocoder request subscribes and decremented on its success or error, so
     * zero means no map request is in flight.
     */
    private var pendingRequests: Int = 0

    /**
     * Cleared on every query change, so a confirmed address carries coordinates only after a
     * suggestion pick, a matching geocode or a reverse geocode.
     */
    private var selectedCoordinates: Coordinates? = null
    /**
     * False while the map is moving; geocoder results return the pin to IDLE only when this is
     * true, so a late result does not override a MOVING pin.
     */
    private var pinFollowing: Boolean = true
    /**
     * Set by the location button or onLocationAcquired and cleared after each geocoder result or
     * error; onMapIdle reverse-geocodes only while it is set.
     */
    private var locationFixed: Boolean = false
    /**
     * True after a reverse geocode, so onSheetSlide does not forward-geocode text that came from
     * the map itself.
     */
    private var addressFromGeocoder: Boolean = false

    /**
     * The setter forwards only real changes to the view, so repeated assignments of the same state
     * cost nothing.
     */
    private var pinState: MapPinState = MapPinState.IDLE
        set(value) {
            if (field != value) {
                field = value
                viewState.setMapPinState(value)
            }
        }

    /**
     * Holds either the debounce timer or the running suggestion query, whichever was started last.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Drives the map loading indicator; like pinState, only changes reach the view.
     */
    private var progressVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                viewState.setMapLoadingVisible(value)
            }
        }

    /**
     * Drives whether the search query field is enabled, set only by updateControls.
     */
    private var loadingVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                viewState.setSearchQueryEnabled(value)
            }
        }

    // endregion

    // region Обработчик событий диалога
    fun onViewShown() {
    }

    fun onViewExpanded() {
    }

    /**
     * Показ клавиатуры для ввода запроса.
     */
    fun hideSuggestions() {
        viewState.showKeyboard()
    }

    fun cancelSelection() {
        coordinator.onCancel()
    }

    fun confirmAddress() {
        // A blank address is ignored, while coordinates may still be null when the text was typed
        // without picking a suggestion.
        if (address.isBlank()) return
        coordinator.onAddressSelected(address, selectedCoordinates)
    }

    fun clearQuery() {
        viewState.showSearchQuery("")
        // An empty query is always too short, so this only cancels the search and shows the
        // empty-query hint.
        onQueryChanged("")

        if(selectionMode == AddressSelectionMode.MAP) viewState.setConfirmEnabled(true)
    }

    /**
     * Переключение на поиск адреса на карте.
     */
    fun switchToMap() {
        // Only a switch from TEXT_SEARCH does anything; calling it again in MAP mode is a no-op.
        if (selectionMode != AddressSelectionMode.TEXT_SEARCH) return
        selectionMode = AddressSelectionMode.MAP

        viewState.showAddressSuggestions(emptyList())
        viewState.showError()
        viewState.hideLoading()
    }

    /**
     * Переключение на текстовый поиск.
     */
    fun switchToTextSearch() {
        if (selectionMode != AddressSelectionMode.MAP) return
        selectionMode = AddressSelectionMode.TEXT_SEARCH
        locationFixed = false
        viewState.showKeyboard()
        if (isQueryTooShort(address)) {
            showEmptyState()
            return
        }
        // startSearch does not cancel an earlier search itself, so the old one is disposed first.
        disposeSearch()
        startSearch()
    }

    /**
     * Касание кнопки "Моя локация".
     */
    fun onLocationButtonClicked() {
        val location = locator.getLastLocation()
        if (location != null) {
            // Setting this makes the following onMapIdle reverse-geocode the new center; with no
            // last location nothing happens.
            locationFixed = true
            viewState.setMapCenter(
                location.latitude,
                location.longitude,
                MAP_ZOOM_LEVEL,
                animated = true
            )
        }
    }

    /**
     * Начало движения карты.
     */
    fun onMapMoveStarted() {
        pinFollowing = false
        pinState = MapPinState.MOVING
        // Clearing the disposables cancels in-flight geocoder requests, which then never reach
        // their success or error handler, so the counter is reset by hand to stay consistent.
        if (locationFixed && pendingRequests > 0) {
            disposables.clear()
            setPendingCount(0)
        }
        updateControls()
    }

    /**
     * Движение карты остановлено
     *
     * @param latitude Текущая широта центра карты.
     * @param longitude Текущая долгота центра карты.
     */
    fun onMapIdle(latitude: Double, longitude: Double) {
        pinFollowing = true
        // Without a fixed location, stopping the map only returns the pin to IDLE and asks the
        // geocoder nothing.
        if (locationFixed) {
            if (selectionMode == AddressSelectionMode.MAP) {
                setAddressForCoordinates(latitude, longitude)
            }
        } else {
            pinState = MapPinState.IDLE
        }
        updateControls()
    }

    fun onSheetSlide(slideOffset: Float) {
        // Example: slideOffset 1.3 clamps to 1, giving zoom 0 and bearing 1, the values used at
        // start in TEXT_SEARCH mode; slideOffset 0 gives zoom 1 and bearing 0, as in MAP mode.
        val offset = slideOffset.coerceIn(0f, 1f)

        viewState.setMapCameraZoom( 1-offset)
        viewState.setMapCameraBearing( offset)

        // Example: at 0.95 the keyboard is hidden but the address is not yet geocoded; below 0.90
        // both happen.
        if (offset < 0.99f) viewState.hideKeyboard()
        if (offset < 0.90f) {
            // Geocodes the typed address only when no map request is running and the text did not
            // itself come from reverse geocoding.
            if (pendingRequests == 0 && !addressFromGeocoder && address.isNotBlank()) {
                setMapToAddress(address)
            }
        }
    }
    // endregion

    // region Поиск из строки поиска
    fun onQueryChanged(searchString: String) {
        address = searchString
        // Any edit invalidates coordinates from an earlier pick or geocode.
        selectedCoordinates = null
        addressFromGeocoder = false

        if (isQueryTooShort(searchString)) {
            showEmptyState()
            return
        }

        // Example: "ab" shows the empty state at once, while "abc" starts the debounce timer.
        scheduleSearch()
    }

    fun onSuggestionSelected(item: AddressSuggestionItem) {

        // The item's index is its position in the last result list stored by setSuggestions, which
        // maps it back to the full suggestion.
        val suggestion = suggestions[item.index]

        address = suggestion.fullAddress
        selectedCoordinates = suggestion.point
        addressFromGeocoder = false

        viewState.showSearchQuery(address)
        viewState.setConfirmEnabled(true)
    }
// endregion

    // region Обработчик событий
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setToolbarTitle(title)
        viewState.setSearchQueryHint(strings.getString(StringIds.searchHint))

        // The camera centers without animation on the last known location at zoom 16, or on the
        // region default at zoom 14 when there is none.
        val location = locator.getLastLocation()
        if (location != null) {
            viewState.setMapCenter(
                location.latitude,
                location.longitude,
                16f,
                animated = false
            )
        } else {
            viewState.setMapCenter(
                regionProvider.defaultCoordinates().latitude,
                regionProvider.defaultCoordinates().longitude,
                14f,
                animated = false
            )
        }
        viewState.setMapPinState(MapPinState.IDLE)

        viewState.showSearchQuery(address)

        when (selectionMode) {
            AddressSelectionMode.TEXT_SEARCH -> {
                // Confirm stays disabled until a suggestion is picked.
                viewState.setConfirmEnabled(false)
                viewState.setMapCameraZoom( 0f)
                viewState.setMapCameraBearing( 1f)

                // Начинаем с поиска по тексту
                if (isQueryTooShort(address)) {
                    // Nothing is running yet on first attach, so startSearch is called without a
                    // dispose first.
                    showEmptyState()
                    return
                }
                startSearch()
                setMapToAddress(address)
            }

            AddressSelectionMode.MAP -> {
                // In MAP mode the address is geocoded when present; otherwise the same location or
                // region default used for centering is reverse-geocoded.
                viewState.setMyLocationEnabled(false)
                viewState.setMapCameraZoom( 1f)
                viewState.setMapCameraBearing( 0f)
                // Сначала пробуем перенести адрес на карту
                if (address.isNotBlank()) {
                    setMapToAddress(address)
                } else {
                    // Если адреса нет, то пытаемся получить его по координатам
                    setAddressForCoordinates(
                        location?.latitude ?: regionProvider.defaultCoordinates().latitude,
                        location?.longitude ?: regionProvider.defaultCoordinates().longitude
                    )
                }
            }

            else -> Unit
        }

    }

    override fun onPresenterDestroyed() {
        // Cancels the debounce timer or suggestion query held in searchDisposable.
        disposeSearch()
    }
// endregion

    fun onLocationAcquired() {
        locationFixed = true
    }

    fun onLocationPermissionGranted() {
        viewState.setMyLocationEnabled(true)
    }

    fun onBackClicked() {
        viewState.close()
    }

    fun showLocationPermissionRationale(token: PermissionToken) {
        viewState.requestPermissions(
            strings.getString(StringIds.permissionRationaleTitle),
            strings.getString(StringIds.permissionRationaleMessage),
            strings.getString(StringIds.permissionRationalePositive),
            strings.getString(StringIds.permissionRationaleNegative),
            token
        )
    }

    // region Вспомогательные методы
    private fun isQueryTooShort(searchString: String): Boolean {
        // Counts every character, spaces included, so "a b" is long enough to search.
        return searchString.length < 3
    }

    private fun showEmptyState() {
        disposeSearch()
        viewState.showAddressSuggestions(emptyList())
        viewState.hideLoading()
        viewState.showErrorMessage(emptyQueryHint)
    }

    private fun scheduleSearch() {
        disposeSearch()
        // Each call disposes the previous timer, so within a burst of keystrokes only the last
        // one, after 300 ms of quiet, reaches startSearch.
        searchDisposable = Completable.timer(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.main())
            .subscribe { startSearch() }
    }

    private fun startSearch() {
        // The address is read when the search actually runs, so it reflects the text after the
        // debounce.
        val searchString = address
        val disposable = suggestionsProvider.querySuggestions(searchString)
            .observeOn(Schedulers.main())
            .doOnSubscribe {
                // Сбрасываем прошлые результаты и показываем индикатор загрузки
                viewState.showAddressSuggestions(emptyList())
                // Runs on subscription, clearing old results before new ones arrive.
                viewState.showLoading()
                viewState.showError()
            }
            .doFinally {
                // Runs after success, error or disposal, so the loading indicator never stays on.
                viewState.hideLoading()
            }
            .subscribe(
                { result ->
                    setSuggestions(result)
                    // The raw list is stored before display so onSuggestionSelected can resolve
                    // indexes; an empty result shows the nothing-found message instead of a list.
                    if (result.isEmpty()) {
                        viewState.showErrorMessage(strings.getString(StringIds.nothingFound))
                    } else {
                        // Each row keeps its list index and shows the street-level address,
                        // falling back to the full address when that part is null.
                        val displayItems = result.mapIndexed { index, value ->
                            AddressSuggestionItem(
                                index = index,
                                streetLevelAddress = value.streetLevelAddress ?: value.fullAddress,
                                cityLevelAddress = value.cityLevelAddress
                            )
                        }
                        viewState.showAddressSuggestions(displayItems)
                    }
                },
                {
                    viewState.showErrorMessage(strings.getString(StringIds.nothingFound))
                }
            )
        // Replaces any finished debounce timer, so disposeSearch now cancels this query.
        this.searchDisposable = disposable

    }

    private fun disposeSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }

    private fun setSuggestions(list: List<AddressSuggestion>) {
        this.suggestions = list
    }

    private fun setMapToAddress(searchAddress: String) {
        // The callbacks passed to DelayedProgressSingleTransformer set the pin to LOADING and
        // otherwise do nothing.
        val disposable = geocoderProvider.geocode(searchAddress)
            .subscribeOn(Schedulers.background())
            .doOnSubscribe { setPendingCount(pendingRequests + 1) }
            .observeOn(Schedulers.main())
            .compose(
                DelayedProgressSingleTransformer(
                    { pinState = MapPinState.LOADING },
                    { }
                )
            )
            .subscribe(
                { result ->
                    if (searchAddress == address) {
                        // Coordinates are stored only if the address has not changed since the
                        // request; example: geocoding "Lenina 1" while the user has typed "Lenina
                        // 10" still centers the map but leaves selectedCoordinates null.
                        selectedCoordinates = Coordinates(result.latitude, result.longitude)
                    }
                    viewState.setMapCenter(result.latitude, result.longitude, MAP_ZOOM_LEVEL, true)

                    viewState.hideMapError()

                    if (pinFollowing) pinState = MapPinState.IDLE
                    // Success and error both clear the fixed location and decrement the counter,
                    // matching the increment on subscribe.
                    locationFixed = false
                    setPendingCount(pendingRequests - 1)
                },
                { error -> handleMapOperationError(error) }
            )
        disposables.add(disposable)
    }

    private fun setAddressForCoordinates(latitude: Double, longitude: Double) {
        val disposable = geocoderProvider.reverseGeocode(latitude, longitude)
            .subscribeOn(Schedulers.background())
            .observeOn(Schedulers.main())
            .doOnSubscribe { setPendingCount(pendingRequests + 1) }
            .compose(
                DelayedProgressSingleTransformer(
                    { pinState = MapPinState.LOADING },
                    { }
                )
            )
            .subscribe(
                { result ->
                    addressFromGeocoder = true
                    // The geocoded address replaces the query text and the map center becomes the
                    // selected coordinates.
                    address = result.address
                    selectedCoordinates = Coordinates(latitude, longitude)

                    viewState.showSearchQuery(address)
                    viewState.hideMapError()

                    if (pinFollowing) pinState = MapPinState.IDLE
                    locationFixed = false
                    setPendingCount(pendingRequests - 1)
                },
                { error -> handleMapOperationError(error) }
            )
        disposables.add(disposable)
    }

    private fun handleMapOperationError(error: Throwable) {
        if (selectionMode == AddressSelectionMode.MAP) {
            val exception = error as ApiException
            val codes = exception.error.codes

            // Отдельное сообщение, если по адресу не нашлось точки на карте
            val hasGeopolyMessage =
                codes.any { code -> code == ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS }

            // A message is shown only in MAP mode; a NO_LOCATION_MATCHES_ADDRESS code chooses the
            // specific text, and any other code chooses the generic one.
            viewState.showTitle(
                strings.getString(
                    if (hasGeopolyMessage) {
                        StringIds.errorNoLocationMatchesAddress
                    } else {
                        StringIds.errorMapGeneric
                    }
                )
            )
        }


        // Whatever the mode, an error marks the pin, clears the fixed location and ends the
        // request in the counter.
        pinState = MapPinState.ERROR
        locationFixed = false
        setPendingCount(pendingRequests - 1)
    }

    /**
     * Every counter change refreshes the controls.
     */
    private fun setPendingCount(count: Int) {
        pendingRequests = count
        updateControls()
    }

    /**
     * Example: a pin in MOVING turns both flags off even with requests pending; with the pin IDLE
     * and one request, the map loader shows and the query field is disabled.
     */
    private fun updateControls() {
        // Controls are enabled only when the pin is not moving and no request is pending; the map's
        // loading indicator shows only while a request is pending.
        if (pinState == MapPinState.MOVING) {
            progressVisible = false
            loadingVisible = false
        } else if (pendingRequests == 0) {
            progressVisible = false
            loadingVisible = true
        } else {
            progressVisible = true
            loadingVisible = false
        }
    }

    companion object {
        /**
         * Quiet interval after the last keystroke before the suggestions are queried.
         */
        private const val SEARCH_DEBOUNCE_MS = 300L
        /**
         * Zoom used when centering on a geocoded point or after the location button, closer than
         * the 16 or 14 used at first attach.
         */
        private const val MAP_ZOOM_LEVEL = 17f
    }
}
