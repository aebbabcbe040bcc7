package ru.mibetec.base.model.session

/**
 * Translates lists of char codes to Strings
 */
class CharCodeString(vararg chars: Int) {
    val text: String
    init {
        text = chars.map { it.toChar() }
            .joinToString("")
    }
}
