/*
 * A vertical LinearLayout that inflates its description binding into itself and shows the text
 * resource of the assigned TextItem. Reading item before it has been assigned throws, because the
 * backing property is lateinit.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.form.items.TextItem
import app.ui.binding.RegistrationFieldDescriptionDecorViewBinding

class TitledItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = RegistrationFieldDescriptionDecorViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private lateinit var _item: TextItem

    init {
        orientation = VERTICAL
    }

    var item: TextItem
        get() = _item
        set(value) {
            _item = value
            // The text is looked up from resources each time item is assigned, so changing item
            // also updates the shown description.
            binding.description.text = context.getString(value.getTextResId())
        }
}
