/*
 * Adapter row holding a title and the list of tags shown under it.
 */
package rows

import com.zenberel.delivery.model.timeslots.local.Tag
import ru.mibetec.base.ui.adapter.AdapterItem

data class TagsItem(val title: String, val tags: List<Tag>) : AdapterItem()
