/*
 * Contract for a courier sync exposed as a single Completable.
 */
package ru.mibetec.model.courier

interface CourierSync {

    fun sync(): io.reactivex.Completable

}
