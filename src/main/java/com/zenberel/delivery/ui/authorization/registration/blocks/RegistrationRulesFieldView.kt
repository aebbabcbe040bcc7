/*
 * Builds a horizontal row with a rules checkbox and a two-part agreement text whose second part is
 * tinted with the info colour. Ticking the box writes isAccepted to the bound RulesAcceptedField,
 * and setting item pushes the field's value back into the box. The updating flag stops that
 * programmatic check from echoing into the listener. A tap on the text calls onRulesClicked.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import ru.mibetec.base.utils.viewDpToPxInt

class RegistrationRulesFieldView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    // Reading item before it is set throws. Because the checkbox listener reads item, item must be
    // assigned before the user can toggle the box.
    private lateinit var _item: RulesAcceptedField

    var item: RulesAcceptedField
        get() = _item
        set(value) {
            _item = value

            updating = true
            findViewById<CheckBox>(R.id.rulesCheckBox).isChecked = value.isAccepted
            updating = false
        }

    var onRulesClicked: () -> Unit = {}

    private var updating = false

    init {
        orientation = HORIZONTAL
        // Keeps the parent from saving and restoring this row's state, so the checkbox is driven
        // only by item.
        isSaveFromParentEnabled = false
        setPadding(0, viewDpToPxInt(24), 0, 0)

        LayoutInflater.from(context).inflate(R.layout.registration_rules_field_view, this, true)

        // Rules accepted field
        findViewById<CheckBox>(R.id.rulesCheckBox).setOnCheckedChangeListener { _, b ->
            if (updating) {
                return@setOnCheckedChangeListener
            }
            item.isAccepted = b
        }
        findViewById<CheckBox>(R.id.rulesCheckBox).tag = RegistrationParam.RULES_ACCEPTED.paramName

        // Установить текст существующим правилам
        val ssb = SpannableStringBuilder()
        ssb.append(context.getString(R.string.auth_eula_part1))
        // Marks where the second part begins. For example, if part1 is 20 characters long, the
        // colour span runs from index 20 to the end.
        val lastStart = ssb.length
        ssb.append(context.getString(R.string.auth_eula_part2))
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.info)),
            lastStart,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        findViewById<TextView>(R.id.rulesTextView).text = ssb

        findViewById<TextView>(R.id.rulesTextView).setOnClickListener { onRulesClicked.invoke() }
    }
}
