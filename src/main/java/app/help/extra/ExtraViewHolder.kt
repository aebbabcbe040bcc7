/*
 * Shows an ExtraItem's title and reports its id when the row is clicked. The click listener is set
 * once in init and reads whichever item was bound most recently.
 */
package app.help.extra

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class ExtraViewHolder(
    override val containerView: View,
    private val onExtraClicked: (String) -> Unit
) : AdapterViewHolder<ExtraItem>(containerView) {

    private lateinit var data: ExtraItem

    init {
        containerView.setOnClickListener { onExtraClicked(data.id) }
    }

    override fun bind(data: ExtraItem) {
        this.data = data
        containerView.findViewById<TextView>(R.id.nameView).text = data.title
    }
}
