/*
 * Gives read access to a current InputMode value.
 */
package inputmode

interface InputModeSource {
    val value: InputMode
}
