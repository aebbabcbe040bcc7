/*
 * Renders one API URL choice with its title, its URL and a checkmark on the selected entry, and
 * reports taps to the owner with the bound item.
 */
package viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder

class ApiUrlViewHolder(
    view: View,
    private val onClick: (ApiUrlItem) -> Unit
) : AdapterViewHolder<ApiUrlItem>(view) {

    override fun bind(data: ApiUrlItem) {
        itemView.findViewById<TextView>(R.id.title).text = data.title
        itemView.findViewById<TextView>(R.id.url).text = data.url
        // INVISIBLE rather than GONE keeps the checkmark's space in the layout.
        itemView.findViewById<ImageView>(R.id.checkmark).visibility =
            if (data.isSelected) View.VISIBLE else View.INVISIBLE
        // Set again on each bind so the listener captures the item currently shown.
        itemView.setOnClickListener { onClick(data) }
    }
}
