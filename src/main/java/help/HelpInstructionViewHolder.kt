/*
 * Shows one help instruction as a list row: bind keeps the item and writes its name into nameView,
 * with left padding of the screen margin, and a click anywhere on the row passes the kept item's
 * id to onInstructionClicked.
 */
package help

import android.view.View
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.viewHolderDpToPx

class HelpInstructionViewHolder(
    override val containerView: View,
    private val onInstructionClicked: (Long) -> Unit
) : AdapterViewHolder<HelpInstructionViewItem>(containerView) {

    private val screenMargin = containerView.resources.getDimension(R.dimen.screen_margin).toInt()

    init {
        containerView.setOnClickListener { onItemClicked() }
    }

    /**
     * Assigned in bind and read on click, so the row reports the id of whichever item was bound to
     * it last.
     */
    private lateinit var data: HelpInstructionViewItem

    private fun onItemClicked() {
        onInstructionClicked(data.id)
    }

    override fun bind(data: HelpInstructionViewItem) {
        this.data = data
        containerView.findViewById<TextView>(R.id.nameView).apply {
            text = data.name
            // Second-level instructions are indented by an extra 32 dp
            setPaddingValues(
                left = screenMargin + if (data.isSecondLevel) this@HelpInstructionViewHolder.viewHolderDpToPx(32) else 0
            )
        }
    }
}
