// Stand-in for input-mask-android 6.x (com.redmadrobot:input-mask-android, not served here): the members the app calls.
package com.redmadrobot.inputmask.helper

import app.mask.CaretString
import app.mask.MaskState
import app.mask.Notation
import app.mask.Step

/**
 * Format: "[0]" digit, "[9]" optional digit, "[A]"/"[a]" letter, "[_]"/"[-]" letter or digit,
 * "{x}" fixed text kept in the extracted value, other text is shown only.
 */
class Mask(format: String, private val customNotations: List<Notation>) {

    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean
    )

    companion object Factory {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            synchronized(cache) { cache.getOrPut(format) { Mask(format, customNotations) } }
    }

    private val initialState: MaskState = compile(format)

    fun apply(text: CaretString): Result {
        val string = text.string
        var state = initialState
        var affinity = 0
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var caret = text.caretPosition
        var index = 0
        while (index < string.length) {
            val step = state.step(string[index])
            if (step.pass && step.insert == null) {
                affinity -= 1
                index++
                continue
            }
            step.insert?.let { formatted.append(it) }
            step.value?.let { extracted.append(it) }
            state = step.state
            if (step.pass) {
                index++
                affinity += 1
            } else {
                if (index < text.caretPosition && step.insert != null) caret += 1
                affinity -= 1
            }
        }
        if (text.caretGravity.getCaretGravity()) {
            while (true) {
                val step = state.terminal() ?: break
                step.insert?.let { formatted.append(it) }
                step.value?.let { extracted.append(it) }
                state = step.state
            }
        }
        return Result(
            CaretString(formatted.toString(), minOf(caret, formatted.length), text.caretGravity),
            extracted.toString(),
            affinity,
            noMandatoryLeft(state)
        )
    }

    private fun noMandatoryLeft(state: MaskState): Boolean = when (state) {
        is EolState -> true
        is FixedState -> false
        is ValueState -> state.optional && noMandatoryLeft(state.requireChild())
        else -> noMandatoryLeft(state.requireChild())
    }

    private fun compile(format: String): MaskState {
        var state: MaskState = EolState
        var block = ' '
        var i = format.length - 1
        while (i >= 0) {
            val c = format[i]
            val escaped = i > 0 && format[i - 1] == '\\'
            when {
                !escaped && c == ']' -> block = '['
                !escaped && c == '}' -> block = '{'
                !escaped && (c == '[' || c == '{') -> block = ' '
                c == '\\' && !escaped -> Unit
                block == '[' -> state = ValueState(state, c, customNotations)
                block == '{' -> state = FixedState(state, c)
                else -> state = FreeState(state, c)
            }
            i--
        }
        return state
    }

    private object EolState : MaskState(null) {
        override fun step(character: Char): Step = Step(this, null, true, null)
        override fun toString() = "EOL"
    }

    private class FreeState(child: MaskState, private val own: Char) : MaskState(child) {
        override fun step(character: Char) =
            Step(requireChild(), own, character == own, null)
        override fun terminal() = Step(requireChild(), own, false, null)
        override fun toString() = "$own -> $child"
    }

    private class FixedState(child: MaskState, private val own: Char) : MaskState(child) {
        override fun step(character: Char) =
            Step(requireChild(), own, character == own, own)
        override fun terminal() = Step(requireChild(), own, false, own)
        override fun toString() = "{$own} -> $child"
    }

    private class ValueState(child: MaskState, private val symbol: Char, notations: List<Notation>) : MaskState(child) {
        private val custom = notations.firstOrNull { it.character == symbol }
        val optional = custom?.isOptional ?: (symbol == '9' || symbol == 'a' || symbol == '-')

        private fun accepts(c: Char): Boolean = when {
            custom != null -> custom.characterSet.contains(c)
            symbol == '0' || symbol == '9' -> c.isDigit()
            symbol == 'A' || symbol == 'a' -> c.isLetter()
            else -> c.isLetterOrDigit()
        }

        override fun step(character: Char): Step = when {
            accepts(character) -> Step(requireChild(), character, true, character)
            optional -> Step(requireChild(), null, false, null)
            else -> Step(this, null, true, null)
        }
        override fun toString() = "[$symbol] -> $child"
    }
}
