/*
 * Shows a registration form header: assigning item sets the title, zeroes the header container's
 * margins for the WITHOUT_MARGIN style and appends a required mark.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText

class HeaderDecorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Reading item before its first assignment throws, because this lateinit field is still unset.
     */
    private lateinit var _item: HeaderDecor

    var item: HeaderDecor
        get() = _item
        set(value) {
            _item = value
            findViewById<TextView>(R.id.title).setText(value.text)
            // Margins are only zeroed, never restored, so reusing the view for an item with
            // another style keeps zero margins.
            if (item.displayStyle == HeaderDecor.HeaderDecorDisplayStyle.WITHOUT_MARGIN) {
                val params = findViewById<View>(R.id.headerContainer).layoutParams
                // Requires headerContainer's parent to be a LinearLayout, or the cast throws.
                val m = params as LinearLayout.LayoutParams
                m.setMargins(0, 0, 0, 0)
                findViewById<View>(R.id.headerContainer).requestLayout()
            }
            if (item.isRequired)
                findViewById<TextView>(R.id.title).addRequiredMarkToText()
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.registration_header_decor_view, this, true)
    }
}
