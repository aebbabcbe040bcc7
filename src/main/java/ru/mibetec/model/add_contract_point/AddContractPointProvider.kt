/*
 * Sends contract point requests to the server through ContractApi and turns server errors into
 * exceptions. validateAddPoint raises an error only when the response carries error codes.
 * addPoint sends a timestamp and a JPEG photo in Base64. Both methods raise
 * InvalidAddressException when the server attaches non-empty messages to the "address" parameter.
 */
package ru.mibetec.model.add_contract_point

import android.graphics.Bitmap
import android.util.Base64
import contractapi.AddContractPointRequest
import contractapi.ContractApi

import formatting.formatDateTime as formatApiDateTime
import io.reactivex.Completable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import app.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import time.Clock

class AddContractPointProvider(
    private val api: ContractApi,
    private val clock: Clock
) : AddContractPointSource {

    override fun validateAddPoint(
        courierLocation: Coordinates,
        addressLocation: Coordinates,
        address: String
    ): Completable {
        // Holds only the coordinates and the address text; unlike addPoint, no date or photo is
        // passed.
        val request = AddContractPointRequest(
            courierLocation.latitude,
            courierLocation.longitude,
            addressLocation.latitude,
            addressLocation.longitude,
            address = address
        )
        return api.validateAddContractPoint(request)
            .map { response ->
                if (!response.errors.isNullOrEmpty()) {
                    // Matches each error string to an ApiErrorCode name, ignoring case, and drops
                    // strings that match none. For example, ["invalid_parameters", "unknown"]
                    // becomes {INVALID_PARAMETERS}, while ["unknown"] alone gives an empty set.
                    val errorCodes = response.errors!!
                        .mapNotNull { errorCode -> ApiErrorCode.values().find { it.name.equals(errorCode, true) } }
                        .toSet()
                    val apiError = ApiError(errorCodes, response.parameterErrors)
                    // В случае валидационной ошибки формируем InvalidAddressException
                    if (apiError.codes == setOf(ApiErrorCode.INVALID_PARAMETERS)) {
                        val errorParameterMessages = apiError.getParameterMessages()["address"]
                        if (!errorParameterMessages.isNullOrEmpty()) {
                            throw InvalidAddressException(errorParameterMessages)
                        } else {
                            throw ApiException(apiError)
                        }
                    } else {
                        throw ApiException(apiError)
                    }
                }
            }
            .ignoreElement()
    }

    override fun addPoint(
        courierLocation: Coordinates,
        addressLocation: Coordinates,
        address: String,
        photo: Bitmap
    ): Single<AddContractPointResult> {
        // The request time comes from the injected clock, not from the device clock read directly.
        val date = formatApiDateTime(clock.now())
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Сжатие фото для отправки на сервер
        photo.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)

        val photoBase64 = Base64.encodeToString(
            byteArrayOutputStream.toByteArray(),
            Base64.NO_WRAP
        )
        val request = AddContractPointRequest(
            courierLocation.latitude,
            courierLocation.longitude,
            addressLocation.latitude,
            addressLocation.longitude,
            date,
            address,
            photoBase64
        )
        return api.addContractPoint(request)
            .onErrorResumeNext {
                // В случае валидационной ошибки формируем InvalidAddressException
                val errorParameterMessages = (it as? ApiException)?.error?.getParameterMessages()?.get("address")
                if (!errorParameterMessages.isNullOrEmpty()) {
                    Single.error(InvalidAddressException(errorParameterMessages))
                } else {
                    Single.error(it)
                }
            }
            .map { AddContractPointResult(it.earlyCheckinAllowed ?: false) }
    }
}
