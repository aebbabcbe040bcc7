/*
 * Adapter row with a drawable id, a main text and a hint.
 */
package rows

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.AdapterItem

data class InfoRowItem(@DrawableRes val icon: Int, val text: String, val hint: String) : AdapterItem()
