// Stand-in for input-mask-android 6.x (com.redmadrobot:input-mask-android), which no registry here
// serves: the members the app calls, with the library's masking rules. Model classes are the
// project's own (app.mask.CaretString, app.mask.Notation).
package com.redmadrobot.inputmask.helper

import app.mask.CaretString
import app.mask.Notation

/**
 * Format: `[0]` digit, `[9]` optional digit, `[A]`/`[a]` letter, `[_]`/`[-]` letter or digit,
 * `…` repeats the previous kind, `{x}` a fixed character kept in the extracted value, any other
 * character is inserted into the formatted text only. `\` escapes a bracket.
 */
class Mask(format: String, private val customNotations: List<Notation>) {

    class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean
    )

    companion object Factory {
        private val cache: MutableMap<String, Mask> = HashMap()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask = synchronized(cache) {
            cache.getOrPut(format) { Mask(format, customNotations) }
        }
    }

    private val initialState: State = compile(sanitize(format), valuable = false, fixed = false, lastCharacter = null)

    fun apply(text: CaretString): Result {
        val autocomplete = text.caretGravity.getCaretGravity()
        val autoskip = text.caretGravity.getCaretPosition()
        val forward = text.caretGravity is CaretString.CaretGravity.Autocomplete
        val string = text.string
        var index = 0
        fun insertionAffectsCaret() = if (forward) index <= text.caretPosition else index < text.caretPosition
        fun deletionAffectsCaret() = index <= text.caretPosition
        fun nextCharacter(): Char? = if (index < string.length) string[index++] else null

        var affinity = 0
        val extracted = StringBuilder()
        val modified = StringBuilder()
        var caret = text.caretPosition
        var state = initialState
        val autocompletionStack = ArrayDeque<Next?>()

        var insertionAffects = insertionAffectsCaret()
        var deletionAffects = deletionAffectsCaret()
        var character = nextCharacter()
        while (character != null) {
            val next = state.accept(character)
            if (next != null) {
                if (deletionAffects) autocompletionStack.addLast(state.autocomplete())
                state = next.state
                next.insert?.let { modified.append(it) }
                next.value?.let { extracted.append(it) }
                if (next.pass) {
                    insertionAffects = insertionAffectsCaret()
                    deletionAffects = deletionAffectsCaret()
                    character = nextCharacter()
                    affinity += 1
                } else {
                    if (insertionAffects && next.insert != null) caret += 1
                    affinity -= 1
                }
            } else {
                if (deletionAffects) caret -= 1
                insertionAffects = insertionAffectsCaret()
                deletionAffects = deletionAffectsCaret()
                character = nextCharacter()
                affinity -= 1
            }
        }

        while (autocomplete && insertionAffects) {
            val next = state.autocomplete() ?: break
            state = next.state
            next.insert?.let { modified.append(it) }
            next.value?.let { extracted.append(it) }
            if (next.insert != null) caret += 1
        }

        // Removes the characters the mask added at the caret, so a deletion is not undone.
        while (autoskip && autocompletionStack.isNotEmpty()) {
            val next = autocompletionStack.removeLast() ?: continue
            if (modified.length == caret) {
                if (next.insert != null && modified.isNotEmpty() && next.insert == modified.last()) {
                    modified.setLength(modified.length - 1)
                    caret -= 1
                }
                if (next.value != null && extracted.isNotEmpty() && next.value == extracted.last()) {
                    extracted.setLength(extracted.length - 1)
                }
            } else if (next.insert != null) {
                caret -= 1
            }
        }

        return Result(
            CaretString(modified.toString(), caret, text.caretGravity),
            extracted.toString(),
            affinity,
            noMandatoryCharactersLeft(state)
        )
    }

    private fun noMandatoryCharactersLeft(state: State): Boolean = when (state) {
        is EolState -> true
        is ValueState -> state.elliptical
        is FixedState -> false
        else -> noMandatoryCharactersLeft(state.nextState())
    }

    /** Within each `[...]` block, mandatory symbols are moved ahead of optional ones. */
    private fun sanitize(format: String): String {
        val out = StringBuilder()
        var block: StringBuilder? = null
        var escape = false
        for (c in format) {
            when {
                escape -> { (block ?: out).append(c); escape = false }
                c == '\\' -> { (block ?: out).append(c); escape = true }
                c == '[' && block == null -> block = StringBuilder()
                c == ']' && block != null -> {
                    out.append('[').append(block.toList().sortedBy { rank(it) }.joinToString("")).append(']')
                    block = null
                }
                else -> (block ?: out).append(c)
            }
        }
        block?.let { out.append('[').append(it) }
        return out.toString()
    }

    private fun rank(c: Char): Int = when (c) {
        '0', 'A', '_' -> 0
        '9', 'a', '-' -> 1
        '…' -> 2
        else -> if (customNotations.any { it.character == c && it.isOptional }) 1 else 0
    }

    private fun compile(format: String, valuable: Boolean, fixed: Boolean, lastCharacter: Char?): State {
        if (format.isEmpty()) return EolState()
        val c = format[0]
        val rest = format.substring(1)
        if (lastCharacter != '\\') {
            when (c) {
                '[' -> return compile(rest, valuable = true, fixed = false, lastCharacter = c)
                '{' -> return compile(rest, valuable = false, fixed = true, lastCharacter = c)
                ']', '}' -> return compile(rest, valuable = false, fixed = false, lastCharacter = c)
                '\\' -> return compile(rest, valuable, fixed, c)
            }
        }
        if (valuable) {
            return when (c) {
                '0' -> ValueState(compile(rest, true, false, c), Kind.Numeric)
                'A' -> ValueState(compile(rest, true, false, c), Kind.Literal)
                '_' -> ValueState(compile(rest, true, false, c), Kind.AlphaNumeric)
                '…' -> ValueState(null, kindOf(lastCharacter))
                '9' -> OptionalValueState(compile(rest, true, false, c), Kind.Numeric)
                'a' -> OptionalValueState(compile(rest, true, false, c), Kind.Literal)
                '-' -> OptionalValueState(compile(rest, true, false, c), Kind.AlphaNumeric)
                else -> {
                    // An unknown symbol raises IllegalArgumentException here, where the library's
                    // compiler raises its own FormatError.
                    val notation = customNotations.firstOrNull { it.character == c }
                        ?: throw IllegalArgumentException("Unknown mask symbol '$c'")
                    val kind = Kind.Custom(notation.characterSet)
                    if (notation.isOptional) OptionalValueState(compile(rest, true, false, c), kind)
                    else ValueState(compile(rest, true, false, c), kind)
                }
            }
        }
        return if (fixed) FixedState(compile(rest, false, true, c), c) else FreeState(compile(rest, false, false, c), c)
    }

    private fun kindOf(c: Char?): Kind = when (c) {
        '0', '9' -> Kind.Numeric
        'A', 'a' -> Kind.Literal
        '_', '-' -> Kind.AlphaNumeric
        else -> customNotations.firstOrNull { it.character == c }?.let { Kind.Custom(it.characterSet) } ?: Kind.AlphaNumeric
    }

    private sealed class Kind {
        abstract fun accepts(c: Char): Boolean
        object Numeric : Kind() { override fun accepts(c: Char) = c.isDigit() }
        object Literal : Kind() { override fun accepts(c: Char) = c.isLetter() }
        object AlphaNumeric : Kind() { override fun accepts(c: Char) = c.isLetterOrDigit() }
        class Custom(private val set: String) : Kind() { override fun accepts(c: Char) = set.contains(c) }
    }

    private class Next(val state: State, val insert: Char?, val pass: Boolean, val value: Char?)

    private abstract class State(val child: State?) {
        abstract fun accept(c: Char): Next?
        open fun autocomplete(): Next? = null
        open fun nextState(): State = child!!
    }

    private class EolState : State(null) {
        override fun accept(c: Char): Next? = null
        override fun nextState(): State = this
    }

    private class FixedState(child: State, private val own: Char) : State(child) {
        override fun accept(c: Char) = Next(nextState(), own, own == c, own)
        override fun autocomplete() = Next(nextState(), own, false, own)
    }

    private class FreeState(child: State, private val own: Char) : State(child) {
        override fun accept(c: Char) = Next(nextState(), own, own == c, null)
        override fun autocomplete() = Next(nextState(), own, false, null)
    }

    private class ValueState(child: State?, private val kind: Kind) : State(child) {
        val elliptical = child == null
        override fun accept(c: Char) = if (kind.accepts(c)) Next(nextState(), c, true, c) else null
        override fun nextState(): State = if (elliptical) this else child!!
    }

    private class OptionalValueState(child: State, private val kind: Kind) : State(child) {
        override fun accept(c: Char) = if (kind.accepts(c)) Next(nextState(), c, true, c) else Next(nextState(), null, false, null)
    }
}
