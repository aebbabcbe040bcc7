/*
 * Adapter row with a required title and an optional subtitle text.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class TitleSubtitleItem(
    val title: CharSequence,
    val subtitle: CharSequence?
) : AdapterItem()
