/*
 * Adapter row with three text fields, and any of them may be null.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class TitleSubtitleDescriptionItem(
    val title: String?,
    val subtitle: String?,
    val description: String?
) : AdapterItem()
