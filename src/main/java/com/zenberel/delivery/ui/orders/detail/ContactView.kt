/*
 * A compound contact row that shows an icon, a main line and an optional secondary info line,
 * inflated from its own layout. XML attributes can preset all three in the constructor, and code
 * can replace the texts later through setTexts or setContactInfo. The info line is shown only
 * while it has text.
 */
package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R

class ContactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val mainView: TextView
    private val infoView: TextView
    private val iconView: ImageView

    init {
        inflate(context, R.layout.view_order_details_contact, this)
        mainView = findViewById(R.id.main)
        infoView = findViewById(R.id.info)
        iconView = findViewById(R.id.icon)
        loadAttributes(context, attrs)
    }

    // Reads the icon from android:src, the main text from android:text and the info text from android:hint
    @SuppressLint("ResourceType")
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Created from code with no attributes, nothing is read, so the info line keeps its layout
        // visibility until setTexts runs.
        if (attrs == null) return
        // Indices 0, 1 and 2 in the reads below follow the order of this attribute array.
        val arr = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text, android.R.attr.hint))
        iconView.setImageResource(arr.getResourceId(0, 0))
        val mainTextResId = arr.getResourceId(1, 0)
        // getResourceId returns the default 0 when the attribute is missing or is a literal string
        // rather than a resource reference, so the layout's own text is kept.
        if (mainTextResId != 0) {
            mainView.setText(mainTextResId)
        }
        val infoTextResId = arr.getResourceId(2, 0)
        if (infoTextResId != 0) {
            infoView.setText(infoTextResId)
        } else {
            // With no hint resource there is nothing for the info line to show, so it is removed
            // from layout.
            infoView.visibility = View.GONE
        }
        arr.recycle()
    }

    /**
     * A null info hides the secondary line and any non-null value shows it again, so one row can
     * switch between both forms.
     */
    fun setTexts(main: String, info: String?) {
        mainView.text = main
        infoView.text = info
        infoView.visibility = if (info == null) View.GONE else View.VISIBLE
    }

    fun setContactInfo(text: String) = setTexts(text, null)

    fun getContactInfo() = mainView.text
}
