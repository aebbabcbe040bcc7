/*
 * Draws a row of underlined cells for a numeric verification code and feeds keyboard input into it
 * without any text field. The keyboard talks to the view through CodeInputConnection, which edits
 * the view's private Editable and limits what can be added. A watcher span on that Editable
 * mirrors each change into code, redraws, and tells the listener. Setting code from outside goes
 * the other way: it rewrites the Editable through the same input connection, so both directions
 * end up in one place. The drawing positions are computed in onSizeChanged, so digits are drawn
 * correctly only after the first layout.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

import com.delivery.korea.R

import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.contextDpToPxInt
import ru.mibetec.base.utils.getColorCompat

class VerifyCodeView(context: Context, attrs: AttributeSet) : View(context, attrs),
    View.OnClickListener {
    /**
     * Receives the current digits and whether the cell count has been reached.
     */
    interface OnCodeChangedListener {
        fun onCodeChanged(code: String, completed: Boolean)
    }

    var listener: OnCodeChangedListener? = null       // Bound event handler.

    /**
     * The dp values below become pixels once, when the view is built.
     */
    private val textSize = context.contextDpToPxInt(24).toFloat()

    private val accentStrokeWidth = context.contextDpToPxInt(2)
    private val strokeWidth = context.contextDpToPxInt(1)
    private val verticalPadding = context.contextDpToPxInt(2)                   // Vertical padding between aLine top/bottom and view height.
    private val horizontalPadding = context.contextDpToPxInt(2)                 // Horizontal padding from margins to first/last border.
    private val cellWidth = context.contextDpToPxInt(32).toFloat()             // Digit outline width.
    private val cellSpacing = context.contextDpToPxInt(8)                      // Spacing between border.
    /**
     * The glyph whose measured width and height are used to centre and place every digit.
     */
    private val maskCharacter = "0"
    /**
     * Matches any character that is not an ASCII digit; code's setter uses it to strip input.
     */
    private val nonDigitPattern = "[^0-9]"

    /**
     * The fields from here to textStyle start at zero and are set only by updateMetrics.
     */
    private val textBounds = Rect()
    private var maskCharacterWidth = 0f
    private var cellLineY = 0f
    private var textBaseline = 0f
    private var textStyle = 0

    private val textColorPrimary = getColorCompat(context, R.color.text_primary)
    private val textColorSecondary = getColorCompat(context, R.color.text_secondary)
    private val accentColor = getColorCompat(context, R.color.primary)
    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Holds the entered digits; the inner input connection reads and writes this same instance.
     */
    private val editable = Editable.Factory.getInstance().newEditable("")

    private val textPaint = Paint().apply {
        color = textColorPrimary
        textSize = this@VerifyCodeView.textSize
        typeface = Typeface.create(Typeface.DEFAULT, textStyle)
        isAntiAlias = true
    }

    private val cellPaint = Paint().apply {
        color = textColorSecondary
        strokeWidth = this@VerifyCodeView.strokeWidth.toFloat()
    }

    private val cursorPaint = Paint().apply {
        color = accentColor
        strokeWidth = accentStrokeWidth.toFloat()
    }

    /**
     * The equality check lets the watcher assign the Editable's own text without sending it back
     * into the input connection. Any other value replaces the Editable's content through composing
     * text, which fires the watcher again. For example, "12-34" is stripped to "1234", and
     * setComposingText then trims it to maxLength.
     */
    var code = ""
        set(value) {
            if (editable.toString() == value) {
                field = value
            } else {
                if (value.isEmpty()) {
                    inputConnection.setComposingRegion(0, codeLength)
                    inputConnection.setComposingText("", 0)
                    inputConnection.finishComposingText()
                } else {
                    val replaced = Regex(nonDigitPattern).replace(value, "")
                    inputConnection.setComposingRegion(0, editable.length)
                    inputConnection.setComposingText(replaced, 1)
                    inputConnection.finishComposingText()
                }
                field = value
            }
        }
    /**
     * The number of cells; it also caps how long the input can be.
     */
    private var codeLength = 4
    /**
     * Assigned in init after the watcher span exists; setLength replaces it with a connection that
     * has a new limit.
     */
    private var inputConnection: CodeInputConnection

    init {
        setOnClickListener(this)
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocusFromTouch()

        // The span starts empty but is inclusive at both ends, so it grows to cover text inserted
        // at position 0 and goes on receiving every change.
        editable.setSpan(
            TextChangedWatcher { s ->
                code = s
                invalidate()
                listener?.onCodeChanged(s, s.length == codeLength)
            }, 0, editable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Puts the cursor at 0 so the first committed digit lands at the start.
        Selection.setSelection(editable, 0)
        inputConnection = CodeInputConnection(this, true, codeLength)
    }

    /**
     * Cell x = index × (cellWidth + cellSpacing) + horizontalPadding. At density 1, cell 2 runs
     * from 82 to 114 px. The cell at index editable.length, which is the next one to fill, is
     * drawn with the accent paint. Once all cells are filled, no cell is highlighted.
     */
    private fun drawCells(canvas: Canvas) {
        val length = codeLength
        for (index in 0 until length) {
            val spacingAmount = if (index != 0) cellSpacing * index else 0
            val xOffset = index * cellWidth + horizontalPadding + spacingAmount
            val startX = xOffset
            val stopX = xOffset + cellWidth
            if (index == editable.length) {
                canvas.drawLine(startX, cellLineY, stopX, cellLineY, cursorPaint)
            } else {
                canvas.drawLine(startX, cellLineY, stopX, cellLineY, cellPaint)
            }
        }
    }

    /**
     * Each digit is centred in its cell using the mask character's width rather than the digit's
     * own width.
     */
    private fun drawDigits(canvas: Canvas) {
        val min = 0 + editable.length
        for (index in 0 until min) {
            val chars = charArrayOf(editable[index])
            val spacingAmount = if (index != 0) cellSpacing * index else 0
            val xOffset = index * cellWidth + cellWidth / 2.0f - maskCharacterWidth / 2.0f + spacingAmount
            val xOfs = xOffset + horizontalPadding
            canvas.drawText(chars, 0, 1, xOfs, textBaseline, textPaint)
        }
    }

    /**
     * The cell line sits above the bottom padding. The baseline uses integer-halved height: for
     * example, h = 60 with a text height of 18 gives 30 + 9 − 2 = 37.
     */
    private fun updateMetrics(height: Int) {
        maskCharacterWidth = textPaint.measureText(maskCharacter)
        textPaint.getTextBounds(maskCharacter, 0, 1, textBounds)
        cellLineY = height - paddingBottom.toFloat() - verticalPadding.toFloat()
        textBaseline = height / 2 + textBounds.height() / 2.0f - verticalPadding
    }

    private fun showKeyboard() {
        inputMethodManager.showSoftInput(this, 0)
    }

    /**
     * Changing the length builds a new connection, clears the digits, and restarts input so the
     * keyboard picks up the new connection.
     */
    private fun setLength(length: Int) {
        if (length > 8) {
            throw RuntimeException("verification code length must be less then 8")
        } else if (length == codeLength) {
            return
        } else {
            codeLength = length
            inputConnection = CodeInputConnection(this, true, codeLength)
            editable.clear()
            inputMethodManager.restartInput(this)
            invalidate()
        }
    }

    override fun onClick(v: View) = showKeyboard()

    /**
     * Asks for a numeric keyboard in password style and returns the shared connection rather than
     * a new one.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        outAttrs.initialSelStart = 0
        return inputConnection
    }

    override fun onDraw(canvas: Canvas) {
        drawCells(canvas)
        drawDigits(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMetrics(h)
    }

    /**
     * Edits the outer view's Editable, so every keyboard change reaches the watcher span set in
     * init.
     */
    inner class CodeInputConnection(targetView: View, fullEditor: Boolean, textLength: Int) :
        BaseInputConnection(targetView, fullEditor) {
        private val maxLength = textLength
        private val editable = (targetView as VerifyCodeView).editable

        /**
         * Rejects the commit when it would exceed maxLength, and otherwise commits only the first
         * character. With "12" and a limit of 4, committing "34" passes the check (2 + 2 ≤ 4) but
         * adds only "3".
         */
        override fun commitText(text: CharSequence, newCursorPosition: Int) =
            editable.length + text.length <= maxLength &&
                    super.commitText(text.take(1), newCursorPosition)

        override fun getEditable(): Editable = editable

        /**
         * Hardware digit keys become commits and delete removes one character before the cursor.
         * The event is still passed to super afterwards.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when {
                    event.keyCode >= KeyEvent.KEYCODE_0 && event.keyCode <= KeyEvent.KEYCODE_9 ->
                        commitText(
                            event.getKeyCharacterMap().getNumber(event.keyCode).toString(), 1
                        )

                    event.keyCode == KeyEvent.KEYCODE_DEL -> deleteSurroundingText(1, 0)
                }
            }

            return super.sendKeyEvent(event)
        }

        /**
         * Trims composing text to maxLength so that pasted or preset codes cannot overflow the
         * cells.
         */
        override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
            val input = if (text.length > maxLength) {
                text.subSequence(0, maxLength)
            } else {
                text
            }
            return super.setComposingText(input, newCursorPosition)
        }
    }
}
