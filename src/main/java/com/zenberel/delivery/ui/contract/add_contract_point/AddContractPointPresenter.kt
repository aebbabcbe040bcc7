/*
 * Presenter for confirming a new contract point. On first attach it fills the dialog texts, then
 * checks the courier's last known location and asks the source to validate the address against it.
 * Address coordinates come from the constructor or, when null, from the geocoder, and are stored
 * in addressLocation so that validation and the later photo upload share one lookup. A taken photo
 * triggers addPoint, whose result chooses the success messages and is passed to the coordinator.
 * Failures go through showErrorAndClose, and closing is left to the coordinator through
 * onCloseClicked.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.graphics.Bitmap
import com.delivery.korea.R
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointCoordinator
import io.reactivex.Single
import location.LocationProvider as CourierStatisticsContract
import org.joda.time.Duration
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.model.add_contract_point.AddContractPointSource
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import ru.mibetec.model.geocoder.GeocoderContract
import app.base.Schedulers

class AddContractPointPresenter(
    private val addContractPointProvider: AddContractPointSource,
    private val geocoderProvider: GeocoderContract,
    private val locator: CourierStatisticsContract,
    private val address: String,
    private var addressLocation: Coordinates?,
    private val coordinator: AddContractPointCoordinator,
    private val strings: StringResources
) : BaseMoxyPresenter<AddContractPointView>() {

    /**
     * Returns the stored coordinates when present; otherwise it geocodes the address and saves the
     * result inside map, so a second call, such as from onPhotoTaken after validation, emits
     * Single.just with no new geocoder request. A failed geocode stores nothing, and the next call
     * tries again.
     */
    private fun fetchAddressLocation(): Single<Coordinates> {
        return addressLocation?.let { Single.just(it) } ?: geocoderProvider.geocode(address).map {
            Coordinates(it.latitude, it.longitude).apply {
                addressLocation = this
            }
        }
    }

    override fun onFirstViewAttach() {
        viewState.setConfirmationTitle(
            strings.getFormattedString(
                R.string.contract_add_address_confirmation_title,
                mapOf("address" to address)
            )
        )
        viewState.setConfirmationMessage(strings.getString(R.string.contract_add_address_confirmation_message))
        viewState.setConfirmButtonTitle(strings.getString(R.string.contract_add_address_confirm_button))
        viewState.setCancelButtonTitle(strings.getString(R.string.contract_add_address_cancel_button))
        viewState.hideConfirmationDialog()
        viewState.showPhotoLoading()
        viewState.hideProgress()
        viewState.showPhotoPrompt()
        // A missing last location stops the flow here, because getCourierLocation asserts non-null
        // and validation could not run without it.
        if (locator.getLastLocation() == null) {
            showErrorAndClose(strings.getString(R.string.contract_add_address_cannot_determine_courier_location))
        } else {
            validateAddress()
        }
    }

    private fun validateAddress() {
        // The courier location is read once before subscribing, so validation uses the position
        // from when the screen opened.
        val courierLocation = getCourierLocation()
        val completable = fetchAddressLocation()
            .flatMapCompletable {
                addContractPointProvider.validateAddPoint(courierLocation, it, address)
            }
            .observeOn(Schedulers.mainScheduler())
            .compose(
                DelayedProgressCompletableTransformer(
                    { viewState.showProgress() },
                    { viewState.hideProgress() }
                )
            )
        // On success only the loading indicator is added; the photo prompt shown in
        // onFirstViewAttach stays visible for the next step.
        completable.subscribe({ viewState.showLoadingIndicator() }, { error ->
            if (error is InvalidAddressException) {
                // Raw codes are matched to known codes ignoring case
                val errorCodes = error.rawCodes.map { rawCode ->
                    ApiParameterErrorCode.values().firstOrNull { it.name.equals(rawCode, ignoreCase = true) }
                        ?: ApiParameterErrorCode.UNKNOWN
                }
                // Only the first distinct code picks the message: raw codes "address_not_found"
                // and "foo" map to ADDRESS_NOT_FOUND and UNKNOWN, so the not-found text is shown.
                val errorCode = errorCodes.distinct().first()
                // Region and lookup codes share the not-found text, and distance and zone codes
                // share the too-far text. UNKNOWN and every other code fall back to the generic
                // error.
                val errorMessage = when (errorCode) {
                    ApiParameterErrorCode.INVALID_REGION,
                    ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                    ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND ->
                        strings.getString(R.string.contract_add_address_address_not_found)
                    ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS,
                    ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE,
                    ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                    ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT ->
                        strings.getString(R.string.contract_add_address_address_too_far)
                    else -> strings.getString(R.string.generic_unknown_error)
                }
                showErrorAndClose(errorMessage)
            } else {
                // Errors other than InvalidAddressException, such as geocoder or network failures,
                // get the generic message.
                showErrorAndClose(strings.getString(R.string.generic_unknown_error))
            }
        }).addToLifecycle()
    }

    /**
     * Puts the screen into an error state, hiding the dialog, progress and marker before showing
     * the error and close warning; the screen itself is closed later through onCloseClicked.
     */
    private fun showErrorAndClose(error: String) {
        viewState.hideConfirmationDialog()
        viewState.hideProgress()
        viewState.hideAddressMarker()
        viewState.showError(error)
        viewState.showCloseWarning(strings.getString(R.string.contract_add_address_close_with_error))
    }

    fun onCloseClicked() {
        coordinator.closeIfResult()
    }

    fun requestPhoto() {
        viewState.showPhotoPicker()
    }

    fun onPhotoTaken(photo: Bitmap) {
        viewState.hideConfirmationDialog()
        viewState.showPhotoLoading()
        // Reuses the coordinates stored during validation; the upload returns a result whose
        // earlyCheckinAllowed flag drives the messages.
        val courierLocation = getCourierLocation()
        fetchAddressLocation()
            .flatMap {
                addContractPointProvider.addPoint(courierLocation, it, address, photo)
            }
            .observeOn(Schedulers.mainScheduler())
            .compose(
                DelayedProgressSingleTransformer(
                    { viewState.showProgress() },
                    { viewState.hideProgress() },
                    Duration.ZERO
                )
            )
            .subscribe(
                {
                    hasSubmitted = true
                    // If early check-in is allowed, success and the too-early message are shown;
                    // otherwise the too-early element is hidden and its message cleared with null.
                    // Both branches close the screen before the coordinator receives the flag.
                    if (it.earlyCheckinAllowed) {
                        viewState.showSuccess()
                        viewState.showMessage(strings.getString(R.string.contract_add_address_point_added))
                        viewState.showTooEarlyMessage(strings.getString(R.string.contract_add_address_point_added_too_early))
                        viewState.closeScreen()
                    } else {
                        viewState.hidePointAddedTooEarly()
                        viewState.showMessage(strings.getString(R.string.contract_add_address_point_added))
                        viewState.showTooEarlyMessage(null)
                        viewState.closeScreen()
                    }
                    coordinator.onResultReceived(it.earlyCheckinAllowed)
                }, {
                    showErrorAndClose(strings.getString(R.string.generic_unknown_error))
                }
            ).addToLifecycle()
    }

    private var hasSubmitted = false

    /**
     * The non-null assertion relies on the check in onFirstViewAttach; the provider's location is
     * converted into Coordinates.
     */
    private fun getCourierLocation(): Coordinates = locator.getLastLocation()!!.let { Coordinates(it.latitude, it.longitude) }

}
