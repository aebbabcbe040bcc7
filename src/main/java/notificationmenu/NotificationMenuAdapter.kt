/*
 * RecyclerView adapter whose rows are built by menuAdapterDelegate, which gets the click callback
 * passed to the constructor. Its diff callback lets DiffUtil match old and new rows by MenuItem id
 * and redraw only the matched rows that are no longer equal.
 */
package notificationmenu

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.notification_settings.items.menu.menuAdapterDelegate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class NotificationMenuAdapter(
    onMenuItemClicked: (MenuItem) -> Unit
) : DelegatingAdapter<AdapterItem>(
    menuAdapterDelegate(onMenuItemClicked)
) {
    override val diffCallback: DiffUtil.ItemCallback<AdapterItem> =
        object : DiffUtil.ItemCallback<AdapterItem>() {
            // A pair with any item that is not a MenuItem never matches, so DiffUtil removes and
            // re-inserts such items instead of moving them.
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return when {
                    oldItem is MenuItem && newItem is MenuItem -> oldItem.id == newItem.id
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return when {
                    oldItem is MenuItem && newItem is MenuItem -> oldItem == newItem
                    else -> false
                }
            }
        }
}
