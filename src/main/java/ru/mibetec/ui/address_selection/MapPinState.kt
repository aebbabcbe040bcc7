/*
 * Four display states of the map pin, as plain constants.
 */
package ru.mibetec.ui.address_selection

enum class MapPinState {
    IDLE,
    MOVING,
    LOADING,
    ERROR
}
