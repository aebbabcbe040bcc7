package ru.mibetec.model.add_contract_point

import android.graphics.Bitmap

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.Coordinates

/**
 * Server operations for adding a contract point. In the provider, address errors from either call
 * surface as InvalidAddressException, and other errors pass through.
 */
interface AddContractPointSource {
    /**
     * Валидация адреса точки на сервере
     * @param courierLocation текущий адрес курьера
     * @param addressLocation адрес точки
     * @param address текстовое описание адреса точки
     */
    fun validateAddPoint(
        courierLocation: Coordinates,
        addressLocation: Coordinates,
        address: String
    ): Completable

    /**
     * Добавление новой точки на сервере
     * @param courierLocation текущий адрес курьера
     * @param addressLocation адрес точки
     * @param address текстовое описание адреса точки
     * @param photo фото адреса точки
     */
    fun addPoint(
        courierLocation: Coordinates,
        addressLocation: Coordinates,
        address: String,
        photo: Bitmap
    ): Single<AddContractPointResult>
}
