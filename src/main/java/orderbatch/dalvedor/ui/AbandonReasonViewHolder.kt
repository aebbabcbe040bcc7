/*
 * Binds one abandon-reason row to a radio button and reports the reason's id to a callback when
 * the row is tapped or the button is toggled. Binding swaps in a no-op listener before it sets the
 * checked state. This means restoring state on a recycled view never fires the callback.
 */
package orderbatch.dalvedor.ui

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class AbandonReasonViewHolder(
    override val containerView: View,
    private val onAbandonReasonClicked: (Long) -> Unit
) : AdapterViewHolder<AbandonReasonViewItem>(containerView) {

    override fun bind(data: AbandonReasonViewItem) = with(containerView) {
        setOnClickListener { view -> onItemClicked(data, view) }
        findViewById<RadioButton>(R.id.radio_button).text = data.name
        // Without this, the listener left from this view's previous binding would fire on the next
        // line and report that earlier item's id.
        findViewById<RadioButton>(R.id.radio_button).setOnCheckedChangeListener(::ignoreCheckChange)
        findViewById<RadioButton>(R.id.radio_button).isChecked = data.isSelected
        findViewById<RadioButton>(R.id.radio_button).setOnCheckedChangeListener { v, isChecked -> onCheckedChanged(data, v, isChecked) }
    }

    private fun onItemClicked(data: AbandonReasonViewItem, view: View) {
        onAbandonReasonClicked(data.id)
    }

    private fun onCheckedChanged(
        data: AbandonReasonViewItem,
        v: CompoundButton,
        isChecked: Boolean
    ) {
        onAbandonReasonClicked(data.id)
    }

    private fun ignoreCheckChange(v: CompoundButton, isChecked: Boolean) {
        // Пустой обработчик: установка isChecked при привязке не должна вызывать колбэк
    }
}
