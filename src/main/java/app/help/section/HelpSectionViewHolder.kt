/*
 * Binds one help section row: it shows the name, turns the expand arrow to 180 degrees when
 * expanded and back to 0 otherwise, and passes the section's id to the callback on a tap.
 */
package app.help.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class HelpSectionViewHolder(
    override val containerView: View,
    private val onSectionClicked: (id: Long) -> Unit,
) : AdapterViewHolder<HelpSectionViewItem>(containerView) {
    /**
     * Set by bind and read by handleClick, so bind must run before any tap, and a reused holder
     * reports the id of its latest bind.
     */
    private lateinit var data: HelpSectionViewItem

    init {
        containerView.setOnClickListener { view ->
            handleClick(
                view
            )
        }
    }

    private fun handleClick(view: View) {
        onSectionClicked.invoke(data.id)
    }

    override fun bind(data: HelpSectionViewItem) {
        this.data = data
        containerView.findViewById<TextView>(R.id.sectionName).text = data.name
        if (data.isExpanded) {
            containerView.findViewById<ImageView>(R.id.expandArrow)
                .rotation = 180f
        } else {
            containerView.findViewById<ImageView>(R.id.expandArrow)
                .rotation = 0f
        }
    }
}
