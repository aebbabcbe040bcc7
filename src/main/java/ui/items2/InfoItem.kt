/*
 * Adapter list row that shows an icon resource, a title and a description, with no callback.
 */
package ui.items2

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.AdapterItem

class InfoItem(
        @DrawableRes val iconResId: Int,
        val title: String,
        val description: String
) : AdapterItem()
