package app.mask

/**
 * Format symbol with optional format notations
 * [character] - symbol of notation, contained in string format
 * [characterSet] - characters, belong to this notation
 * [isOptional] - is this symbol is not required from input
 */
data class Notation(
    val character: Char,
    val characterSet: String,
    val isOptional: Boolean
)
