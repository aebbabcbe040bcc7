/*
 * Closed set of courier display states: nothing, a hint text, or plain text.
 */
package com.zenberel.delivery.model

sealed class CourierUiState {
    object Empty : CourierUiState()

    class Hint(val text: String) : CourierUiState()

    class Text(val text: String) : CourierUiState()
}
