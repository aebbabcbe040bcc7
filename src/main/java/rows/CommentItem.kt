/*
 * Adapter row holding a single comment text; items with the same text are equal.
 */
package rows

import ru.mibetec.base.ui.adapter.AdapterItem

data class CommentItem(val text: String) : AdapterItem()
