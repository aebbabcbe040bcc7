/*
 * Holds the current InputMode in Compose state; a new mode is stored only when it differs and
 * onChange returns true.
 */
package inputmode

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(
    initialValue: InputMode,
    private val onChange: (InputMode) -> Boolean,
) : InputModeSource {
    private val state = mutableStateOf(initialValue)

    override val value: InputMode get() = state.value

    fun setValue(mode: InputMode) {
        if (state.value != mode && onChange(mode)) {
            state.value = mode
        }
    }
}
