/*
 * Binds a test text item by passing its text and the layout's text view to
 * TextViewUtils.setLinkableText.
 */
package viewholders

import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.TextViewUtils
import testitems.TestTextItem

class LinkableViewHolder(
    parent: ViewGroup
) : AdapterViewHolder<TestTextItem>(parent, R.layout.linkable_view_holder) {

    override fun bind(data: TestTextItem) {
        TextViewUtils.setLinkableText(itemView.findViewById<TextView>(R.id.text), data.text)
    }
}
