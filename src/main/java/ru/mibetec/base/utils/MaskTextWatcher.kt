package ru.mibetec.base.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Simple implementation of a mask input.
 * It is not applicable to deletion of multiple characters, for example, by a paste.
 *
 * Symbol mappings:
 * * a: lowercase alphabetical character
 * * A: uppercase alphabetical character
 * * W: any alphabetical character
 * * 0: digit
 * * *: any character
 * * !: any value and represent it in uppercase
 */
class MaskTextWatcher(val mask: String) : TextWatcher {

    companion object {
        private const val UPPERCASE = 'A'
        private const val LOWERCASE = 'a'
        private const val ALPHANUMERIC = 'W'
        private const val DIGIT = '0'
        private const val WILDCARD = '*'
        private const val HURRY = '!'
    }

    private var updating = false
    private var deleting = false

    private val symbolTypes = mask.map { char ->
        when (char) {
            UPPERCASE -> SymbolType.ALPHA_UPPERCASE
            LOWERCASE -> SymbolType.ALPHA_LOWERCASE
            ALPHANUMERIC -> SymbolType.ALPHA_ANY
            DIGIT -> SymbolType.DIGIT
            WILDCARD -> SymbolType.ANY
            HURRY -> SymbolType.ANY_UPPERCASE
            else -> SymbolType.DELIMITER
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Only a single-character deletion skips reformatting, so one backspace can erase a
        // delimiter instead of it being re-added at once. Deleting several characters still
        // reformats.
        deleting = count == 1 && after == 0
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (!updating && !deleting) {
            // clear() and insert() below fire this watcher again, and this flag turns those nested
            // calls into no-ops.
            updating = true

            val value = s.toString()
            var i = 0
            val chars = mutableListOf<Char>()

            // keep only letters and digits, since they carry the numeric and alphabetic data
            for (char in value) {
                if (char.isLetterOrDigit()) chars.add(char)
            }

            val string = StringBuilder()

            // Example: mask "00-00" and input "1234" give "12-34", because the delimiter is
            // appended without consuming '3'. Shorter input gets no trailing delimiter, so "12"
            // stays "12". Characters past the mask, or after the first mismatch, are dropped.
            for ((j, symbolType) in symbolTypes.withIndex()) {
                // if there is not enough characters to fill the mask, then it is safe to exit
                if (i >= chars.size) break

                val char = chars[i]

                // temporary char to store result
                var tempChar: Char? = null

                when (symbolType) {
                    SymbolType.ALPHA_UPPERCASE -> if (char.isLetter()) tempChar = char.uppercaseChar()

                    SymbolType.ALPHA_LOWERCASE -> if (char.isLetter()) tempChar = char.lowercaseChar()

                    SymbolType.ALPHA_ANY -> if (char.isLetter()) tempChar = char

                    SymbolType.DIGIT -> if (char.isDigit()) tempChar = char

                    // just put in any symbol
                    SymbolType.ANY -> tempChar = char

                    SymbolType.ANY_UPPERCASE -> tempChar = char.uppercaseChar()

                    SymbolType.DELIMITER -> tempChar = mask[j]
                }

                if (tempChar != null) {
                    string.append(tempChar)

                    // if a delimiter occurs in the mask and in the source string, goto the next character
                    // otherwise we remain on the current
                    if (symbolType != SymbolType.DELIMITER || mask[j] == char) {
                        i++
                    }
                } else {
                    break
                }
            }

            val result = string.toString()

            // if a transform happened then set the result to s
            if (value != result) {
                s.clear()
                s.insert(0, result)
            }

            updating = false
        }
    }

    private enum class SymbolType {
        ALPHA_UPPERCASE,
        ALPHA_LOWERCASE,
        ALPHA_ANY,
        DIGIT,
        ANY,
        ANY_UPPERCASE,
        DELIMITER
    }
}
