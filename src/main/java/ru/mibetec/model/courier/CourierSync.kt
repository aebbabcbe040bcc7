package ru.mibetec.model.courier

/**
 * CourierRepository does not extend this interface.
 */
interface CourierSync {

    fun sync(): nk.a_2

}
