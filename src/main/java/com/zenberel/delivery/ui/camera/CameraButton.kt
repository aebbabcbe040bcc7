/*
 * A vertical LinearLayout that inflates an icon-and-title binding into itself and fills both from
 * XML attributes. It then exposes the title text and the icon resource so code can change them
 * later.
 */
package com.zenberel.delivery.ui.camera

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.use
import app.ids.StyleableIds
import app.ui.binding.CameraButtonBinding
import android.util.AttributeSet

/**
 * Vertical button with an icon and a title.
 */
class CameraButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: CameraButtonBinding

    init {
        orientation = VERTICAL

        binding = CameraButtonBinding.inflate(LayoutInflater.from(context), this)

        // Index 0 is read as the title and index 1 as the icon; an empty title is skipped so the
        // layout's own text stays, and use recycles the TypedArray.
        context.obtainStyledAttributes(attrs, StyleableIds.CameraButton).use {
            it.getString(0)
                ?.takeIf { it.isNotEmpty() }
                ?.let { s: CharSequence -> text = s }

            it.getDrawable(1)?.let { binding.iconView.setImageDrawable(it) }
        }
    }

    var text: CharSequence
        get() = binding.titleView.text
        set(value) { binding.titleView.text = value }

    fun setImageResource(resId: Int) {
        binding.iconView.setImageResource(resId)
    }
}
