/*
 * A two-line row whose main and hint texts come from android:text and android:hint in XML. After
 * that, code can change only the main text through setMainText.
 */
package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R

@SuppressLint("ResourceType")
class ListRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainView: TextView
    private val hintView: TextView

    init {
        inflate(context, R.layout.view_list_row, this)
        mainView = findViewById(R.id.main)
        hintView = findViewById(R.id.hint)
        // The values are read as strings, so they may be literals or string resources; a missing
        // attribute gives null, which leaves that line empty.
        val arr = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint))
        mainView.text = arr.getString(0)
        hintView.text = arr.getString(1)
        arr.recycle()
    }

    fun setMainText(text: String) {
        mainView.text = text
    }
}
