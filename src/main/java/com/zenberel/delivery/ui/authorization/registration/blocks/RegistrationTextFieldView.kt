/*
 * Binds one TextRegistrationField to an EditText with an icon. Setting item copies the hint,
 * value, input type, tag, optional mask, optional digit filter and required mark into the view.
 * User edits flow back into item.value through a text watcher, and updating blocks that flow
 * during the setter's own setText. The first focus after item is set shows the field's
 * messageOnFocus, if it has one, in a dialog.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToHint
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangedWatcher

class RegistrationTextFieldView
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  private lateinit var _item: TextRegistrationField
  private var updating = false

  var item: TextRegistrationField
    get() = _item
    set(value) {
      _item = value

      updating = true
      if (!value.mask.isNullOrBlank()) {
        findViewById<EditText>(R.id.editText).addTextChangedListener(MaskTextWatcher(value.mask))
      }
      findViewById<EditText>(R.id.editText).hint = context.getString(value.hint)
      // setText fires the text watcher, but updating is true here, so the initial value is not
      // written back into item.
      findViewById<EditText>(R.id.editText).setText(value.value, TextView.BufferType.EDITABLE)
      findViewById<EditText>(R.id.editText).inputType = value.inputType
      findViewById<EditText>(R.id.editText).tag = item.registrationParam.paramName
      if (!value.digits.isNullOrBlank()) {
        // Must come after inputType, because setting inputType installs its own key listener,
        // which would replace this digit filter.
        findViewById<EditText>(R.id.editText).keyListener = DigitsKeyListener.getInstance(value.digits)
      }
      if (value.isRequired) {
        findViewById<EditText>(R.id.editText).addRequiredMarkToHint()
      }

      findViewById<ImageView>(R.id.iconImageView).setImageResource(value.icon)

      updating = false
    }

  init {
    orientation = HORIZONTAL
    isSaveFromParentEnabled = false

    LayoutInflater.from(context).inflate(R.layout.registration_text_field_view, this, true)
    findViewById<EditText>(R.id.editText).addTextChangedListener(
      TextChangedWatcher { text ->
        if (!updating) {
          item.value = text
        }
      },
    )
    findViewById<EditText>(R.id.editText).onFocusChangeListener =
      object : OnFocusChangeListener {
        private var canShow = true

        override fun onFocusChange(
          v: View,
          hasFocus: Boolean,
        ) {
          // Ignores focus loss, and ignores every later focus once the message has been offered.
          if (!canShow || !hasFocus) {
            return
          }
          // Focus can arrive before item is set. In that case canShow stays true, so the message
          // can still be offered on a later focus.
          if (::_item.isInitialized) {
            // The message is offered only on the first focus
            canShow = false
            val messageOnFocus = _item.messageOnFocus
            if (messageOnFocus != null) {
              DAlertDialog(context, messageOnFocus).show()
            }
          }
        }
      }
  }
}
