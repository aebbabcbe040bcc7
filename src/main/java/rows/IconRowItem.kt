/*
 * Adapter row that pairs a drawable resource id with one line of text.
 */
package rows

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.AdapterItem

data class IconRowItem(@DrawableRes val icon: Int, val text: String) : AdapterItem()
